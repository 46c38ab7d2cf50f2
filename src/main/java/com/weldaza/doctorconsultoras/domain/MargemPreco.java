/*
 * Holds a Double valor, an address name with its ClassificacaoEndereco, and item-type
 * classification, item-type id and TipoServico fields; it does not extend BaseEntity and has no
 * logic beyond accessors.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import com.weldaza.doctorconsultoras.domain.enums.ClassificacaoEndereco;
import com.weldaza.doctorconsultoras.domain.enums.ClassificacaoTipoItem;
import com.weldaza.doctorconsultoras.domain.enums.TipoServico;

public class MargemPreco {
    /**
     * valor is a boxed Double and reads null until set; unboxing it then throws
     * NullPointerException.
     */
    private Double valor;
    /**
     * nomeEndereco and classificacaoEndereco carry no annotation but, like any reference field,
     * read null until set.
     */
    private String nomeEndereco;
    private ClassificacaoEndereco classificacaoEndereco;
    /**
     * Primitive int: reads 0 until setClassificacaoTipoItemid runs.
     */
    @Nullable
    private int classificacaoTipoItemid;
    /**
     * classificacaoTipoItem and tipoServico are object fields that may stay null, and their
     * setters store null as given.
     */
    @Nullable
    private ClassificacaoTipoItem classificacaoTipoItem;
    /**
     * Like classificacaoTipoItemid, a primitive int that reads 0 until its setter runs.
     */
    @Nullable
    private int tipoItemid;
    @Nullable
    private TipoServico tipoServico;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getNomeEndereco() {
        return nomeEndereco;
    }

    public void setNomeEndereco(String nomeEndereco) {
        this.nomeEndereco = nomeEndereco;
    }

    public ClassificacaoEndereco getClassificacaoEndereco() {
        return classificacaoEndereco;
    }

    public void setClassificacaoEndereco(ClassificacaoEndereco classificacaoEndereco) {
        this.classificacaoEndereco = classificacaoEndereco;
    }

    @Nullable
    public int getClassificacaoTipoItemid() {
        return classificacaoTipoItemid;
    }

    public void setClassificacaoTipoItemid(@Nullable int classificacaoTipoItemid) {
        this.classificacaoTipoItemid = classificacaoTipoItemid;
    }

    @Nullable
    public ClassificacaoTipoItem getClassificacaoTipoItem() {
        return classificacaoTipoItem;
    }

    public void setClassificacaoTipoItem(@Nullable ClassificacaoTipoItem classificacaoTipoItem) {
        this.classificacaoTipoItem = classificacaoTipoItem;
    }

    @Nullable
    public int getTipoItemid() {
        return tipoItemid;
    }

    public void setTipoItemid(@Nullable int tipoItemid) {
        this.tipoItemid = tipoItemid;
    }

    @Nullable
    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(@Nullable TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }
}
