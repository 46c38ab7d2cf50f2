/*
 * Carries a coupon as a BaseEntity subclass: its code, its value with a TipoDescontoCupom kind, an
 * expiry kept as a string, maximum and current use counts, a unit id, and the order total and
 * discount applied. Nothing here computes a discount or compares QuantidadeUsos with MaxUsos;
 * callers set the fields and read them back.
 */
package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.TipoDescontoCupom;

public class CupomDesconto  extends  BaseEntity{
    /**
     * The fields start with capitals, so the setters assign them without this; the lowercase
     * parameter names keep them from being shadowed.
     */
    private String CodigoCupom;
    private double ValorCupom;
    /**
     * This field shares its type's name; inside setTipoDescontoCupom the bare name
     * TipoDescontoCupom resolves to the field, since Java prefers a variable over a type when both
     * fit.
     */
    private TipoDescontoCupom TipoDescontoCupom;
    private String DataValidade;
    private int MaxUsos;
    private int QuantidadeUsos;
    private int UnidadeId;
    private double ValorDescontoAplicado;
    private double ValorTotalPedido;
    private String Descricao;

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }

    public double getValorTotalPedido() {
        return ValorTotalPedido;
    }

    public void setValorTotalPedido(double valorTotalPedido) {
        ValorTotalPedido = valorTotalPedido;
    }

    public double getValorDescontoAplicado() {
        return ValorDescontoAplicado;
    }

    public void setValorDescontoAplicado(double valorDescontoAplicado) {
        ValorDescontoAplicado = valorDescontoAplicado;
    }

    public int getQuantidadeUsos() {
        return QuantidadeUsos;
    }

    public void setQuantidadeUsos(int quantidadeUsos) {
        QuantidadeUsos = quantidadeUsos;
    }

    public int getMaxUsos() {
        return MaxUsos;
    }

    public void setMaxUsos(int maxUsos) {
        MaxUsos = maxUsos;
    }

    public String getDataValidade() {
        return DataValidade;
    }

    public void setDataValidade(String dataValidade) {
        DataValidade = dataValidade;
    }

    public TipoDescontoCupom getTipoDescontoCupom() {
        return TipoDescontoCupom;
    }

    public void setTipoDescontoCupom(TipoDescontoCupom tipoDescontoCupom) {
        TipoDescontoCupom = tipoDescontoCupom;
    }

    public double getValorCupom() {
        return ValorCupom;
    }

    public void setValorCupom(double valorCupom) {
        ValorCupom = valorCupom;
    }

    public String getCodigoCupom() {
        return CodigoCupom;
    }

    public void setCodigoCupom(String codigoCupom) {
        CodigoCupom = codigoCupom;
    }

    public int getUnidadeId() {
        return UnidadeId;
    }

    public void setUnidadeId(int unidadeId) {
        UnidadeId = unidadeId;
    }
}
