/*
 * Describes one service option of an item type as a BaseEntity subclass: a name, a price with its
 * TipoValorItem kind, a TipoServico, a duration, two combo flags with an optional TipoServico for
 * the combo, and both the owning itemTipoId and an ItemTipo reference. It holds data only, and
 * toString returns nome, which is null when unset.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import com.weldaza.doctorconsultoras.domain.enums.TipoServico;
import com.weldaza.doctorconsultoras.domain.enums.TipoValorItem;

public class ItemTipoServico  extends BaseEntity {
    /**
     * itemTipoId and itemTipo are set independently, so nothing keeps the id equal to the
     * referenced object's id; since ItemTipo also keeps a list of these, setting both sides forms
     * a cycle that code walking the graph must allow for.
     */
    private int itemTipoId;
    private String nome;
    private Double valor;
    private TipoValorItem tipoValorItem;
    private TipoServico tipoServico;
    private int duracao;
    /**
     * possuiCombo and recebeDescontoCombo are boxed and read null until set; tipoServicodoCombo is
     * not cleared when possuiCombo is set to false.
     */
    private Boolean possuiCombo;
    private Boolean recebeDescontoCombo;
    @Nullable
    private TipoServico tipoServicodoCombo;
    private ItemTipo itemTipo;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TipoValorItem getTipoValorItem() {
        return tipoValorItem;
    }

    public void setTipoValorItem(TipoValorItem tipoValorItem) {
        this.tipoValorItem = tipoValorItem;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public int getItemTipoId() {
        return itemTipoId;
    }

    public void setItemTipoId(int itemTipoId) {
        this.itemTipoId = itemTipoId;
    }

    public Boolean getPossuiCombo() {
        return possuiCombo;
    }

    public void setPossuiCombo(Boolean possuiCombo) {
        this.possuiCombo = possuiCombo;
    }

    public Boolean getRecebeDescontoCombo() {
        return recebeDescontoCombo;
    }

    public void setRecebeDescontoCombo(Boolean recebeDescontoCombo) {
        this.recebeDescontoCombo = recebeDescontoCombo;
    }

    @Nullable
    public TipoServico getTipoServicodoCombo() {
        return tipoServicodoCombo;
    }

    public void setTipoServicodoCombo(@Nullable TipoServico tipoServicodoCombo) {
        this.tipoServicodoCombo = tipoServicodoCombo;
    }

    public int getDuracao() {
        return duracao;
    }

    public void setDuracao(int duracao) {
        this.duracao = duracao;
    }

    public ItemTipo getItemTipo() {
        return itemTipo;
    }

    public void setItemTipo(ItemTipo itemTipo) {
        this.itemTipo = itemTipo;
    }

    @Override
    public String toString(){
        return nome;
    }
}
