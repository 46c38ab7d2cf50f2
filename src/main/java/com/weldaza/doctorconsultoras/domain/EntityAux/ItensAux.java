/*
 * Holds one item's fields as a mutable bean with a getter and setter per field and no logic or
 * checks, so each value is stored exactly as given.
 */
package com.weldaza.doctorconsultoras.domain.EntityAux;

public class ItensAux {
    private String item;
    private String quantidade;
    private String itemTipo;
    /**
     * quantidade and numLugares are kept as String like the other text fields, so any numeric
     * parsing falls to whoever reads them.
     */
    private String numLugares;
    /**
     * The only non-String field; as a primitive it starts false until setCombo is called.
     */
    private boolean combo;
    private String tipoServico;

    public String getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(String tipoServico) {
        this.tipoServico = tipoServico;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(String quantidade) {
        this.quantidade = quantidade;
    }

    public String getItemTipo() {
        return itemTipo;
    }

    public void setItemTipo(String itemTipo) {
        this.itemTipo = itemTipo;
    }

    public String getNumLugares() {
        return numLugares;
    }

    public void setNumLugares(String numLugares) {
        this.numLugares = numLugares;
    }

    public boolean isCombo() {
        return combo;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }
}
