/*
 * Describes an item type as a BaseEntity subclass: naming and pricing fields, measure-related
 * minimums and durations, and five child lists of ItemTipoServico, ItemMaterial, ItemDificuldade,
 * ItemConjunto and ItemAdicional entries. The constructor creates every list, and each list setter
 * swaps in the caller's reference, so a list fetched before a set no longer belongs to the object
 * afterward. No method here applies the prices, minimums or durations, and toString returns the
 * name alone.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import com.weldaza.doctorconsultoras.domain.enums.TipoMedida;
import com.weldaza.doctorconsultoras.domain.enums.TipoValorItem;

import java.util.ArrayList;
import java.util.List;

public class ItemTipo extends BaseEntity {

    private String nome;
    private Double valor;
    private TipoValorItem tipoValorItem;
    /**
     * These Android support annotations are markers for tools and lint; they do not stop a null or
     * a non-null value from being stored.
     */
    @Nullable
    private Double valorPorMedida;
    @Nullable
    private TipoValorItem tipoValorPorMedida;
    @Nullable
    private Double combo;
    /**
     * The int and double measure fields read 0 until set; nothing in this class checks a measure
     * against medidaMinima.
     */
    private int medidaMinima;
    private int medidaMinimaContadorValor;
    private Double valorMinimo;
    @Nullable
    private TipoMedida tipoMedida;
    private String cssIcon;
    private int duracao;
    private double duracaoPorMedida;
    private int quantidadeOrcamentos;
    /**
     * The only field with an initializer: it reads false, not null, until set, though
     * setPossuiMedida still stores null if given it.
     */
    private Boolean possuiMedida = false;

    private List<ItemTipoServico> tiposServico;
    private List<ItemMaterial> materiais;
    private List<ItemDificuldade> dificuldades;
    private List<ItemConjunto> conjuntos;
    private List<ItemAdicional> adicionais;

    // Each list starts empty, so the getters never return null until a setter says otherwise.
    public ItemTipo() {
        tiposServico = new ArrayList<ItemTipoServico>();
        materiais = new ArrayList<ItemMaterial>();
        dificuldades = new ArrayList<ItemDificuldade>();
        conjuntos = new ArrayList<ItemConjunto>();
        adicionais = new ArrayList<ItemAdicional>();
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

    @Nullable
    public Double getValorPorMedida() {
        return valorPorMedida;
    }

    public void setValorPorMedida(@Nullable Double valorPorMedida) {
        this.valorPorMedida = valorPorMedida;
    }

    @Nullable
    public TipoValorItem getTipoValorPorMedida() {
        return tipoValorPorMedida;
    }

    public void setTipoValorPorMedida(@Nullable TipoValorItem tipoValorPorMedida) {
        this.tipoValorPorMedida = tipoValorPorMedida;
    }

    @Nullable
    public Double getCombo() {
        return combo;
    }

    public void setCombo(@Nullable Double combo) {
        this.combo = combo;
    }

    public int getMedidaMinima() {
        return medidaMinima;
    }

    public void setMedidaMinima(int medidaMinima) {
        this.medidaMinima = medidaMinima;
    }

    public int getMedidaMinimaContadorValor() {
        return medidaMinimaContadorValor;
    }

    public void setMedidaMinimaContadorValor(int medidaMinimaContadorValor) {
        this.medidaMinimaContadorValor = medidaMinimaContadorValor;
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    @Nullable
    public TipoMedida getTipoMedida() {
        return tipoMedida;
    }

    public void setTipoMedida(@Nullable TipoMedida tipoMedida) {
        this.tipoMedida = tipoMedida;
    }

    public Boolean getPossuiMedida() {
        return possuiMedida;
    }

    public void setPossuiMedida(Boolean possuiMedida) {
        this.possuiMedida = possuiMedida;
    }

    public String getCssIcon() {
        return cssIcon;
    }

    public void setCssIcon(String cssIcon) {
        this.cssIcon = cssIcon;
    }

    public int getDuracao() {
        return duracao;
    }

    public void setDuracao(int duracao) {
        this.duracao = duracao;
    }

    public double getDuracaoPorMedida() {
        return duracaoPorMedida;
    }

    public void setDuracaoPorMedida(double duracaoPorMedida) {
        this.duracaoPorMedida = duracaoPorMedida;
    }

    public int getQuantidadeOrcamentos() {
        return quantidadeOrcamentos;
    }

    public void setQuantidadeOrcamentos(int quantidadeOrcamentos) {
        this.quantidadeOrcamentos = quantidadeOrcamentos;
    }

    public List<ItemTipoServico> getTiposServico() {
        return tiposServico;
    }

    /**
     * Replaces the constructor's list with the caller's own reference, so the two share later
     * changes, and null is stored as given.
     */
    public void setTiposServico(List<ItemTipoServico> tiposServico) {
        this.tiposServico = tiposServico;
    }

    public List<ItemMaterial> getMateriais() {
        return materiais;
    }

    public void setMateriais(List<ItemMaterial> materiais) {
        this.materiais = materiais;
    }

    public List<ItemDificuldade> getDificuldades() {
        return dificuldades;
    }

    public void setDificuldades(List<ItemDificuldade> dificuldades) {
        this.dificuldades = dificuldades;
    }

    public List<ItemConjunto> getConjuntos() {
        return conjuntos;
    }

    public void setConjuntos(List<ItemConjunto> conjuntos) {
        this.conjuntos = conjuntos;
    }

    public List<ItemAdicional> getAdicionais() {
        return adicionais;
    }

    public void setAdicionais(List<ItemAdicional> adicionais) {
        this.adicionais = adicionais;
    }

    public void validar(){

    }

    /**
     * Returns nome as it is, so the text is null when no name was set; ItemTipoServico does the
     * same.
     */
    @Override
    public String toString(){
        return nome;
    }
}
