package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.TipoValorItem;

public class ItemAdicional extends BaseEntity {
    private int itemTipoId;
    private String nome;
    private Double valor;
    private TipoValorItem tipoValorItem;
    private int duracao;

    public String getNome() {
        return nome;
    }
}
