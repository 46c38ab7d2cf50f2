/*
 * Immutable row of a budget summary: quantity, item and value, all kept as text, set once in the
 * constructor and only read afterwards.
 */
package com.weldaza.doctorconsultoras.Lists;

public class ResumoOrcamentoItensServicoList {

    private String quantidade;
    private String item;
    private String valor;

    public ResumoOrcamentoItensServicoList(String quantidade, String item, String valor) {
        this.quantidade = quantidade;
        this.item = item;
        this.valor = valor;
    }

    public String getQuantidade() {
        return quantidade;
    }

    public String getItem() {
        return item;
    }

    public String getValor() {
        return valor;
    }
}
