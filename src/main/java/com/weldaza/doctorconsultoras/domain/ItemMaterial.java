package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.TipoValorItem;

public class ItemMaterial extends BaseEntity {
    private int itemTipoId;
    private String nome;
    private Double valor;
    private TipoValorItem tipoValorItem;
    private int duracao;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * The spinner's ArrayAdapter shows toString(), so this returns the name.
     */
    @Override
    public String toString(){
        return nome;
    }
}
