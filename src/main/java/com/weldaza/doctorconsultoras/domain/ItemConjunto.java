/*
 * Describes one set entry of the kind ItemTipo keeps in its conjuntos list, as a BaseEntity
 * subclass: the owning itemTipoId, a name, a price with its TipoValorItem kind, an item count, a
 * per-item measure string and a duration. It holds data only; no method prices or times anything.
 */
package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.TipoValorItem;

public class ItemConjunto  extends BaseEntity {
    private int itemTipoId;
    private String nome;
    /**
     * valor is a boxed Double and reads null until set, while the int fields read 0; unboxing an
     * unset valor throws NullPointerException.
     */
    private Double valor;
    private TipoValorItem tipoValorItem;
    private int quantidadeItens;
    private String medidaCada;
    private int duracao;

    public int getItemTipoId() {
        return itemTipoId;
    }

    public void setItemTipoId(int itemTipoId) {
        this.itemTipoId = itemTipoId;
    }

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

    public int getQuantidadeItens() {
        return quantidadeItens;
    }

    public void setQuantidadeItens(int quantidadeItens) {
        this.quantidadeItens = quantidadeItens;
    }

    public String getMedidaCada() {
        return medidaCada;
    }

    public void setMedidaCada(String medidaCada) {
        this.medidaCada = medidaCada;
    }

    public int getDuracao() {
        return duracao;
    }

    public void setDuracao(int duracao) {
        this.duracao = duracao;
    }
}
