/*
 * Holds summary data of a service order for a pre-quote: protocol, attendant, unit, creation date
 * and final value, with plain accessors. The date is kept as a String, so no parsing or formatting
 * happens here. ValorFinal is a boxed Double and stays null until set.
 */
package com.weldaza.doctorconsultoras.domain;

public class PreOrcamentoOrdemServico
{

    private String Protocolo;
    private String Atendente;
    private String Unidade;
    private String DataCriacao;
    private Double ValorFinal;

    public String getProtocolo()
    {
        return Protocolo;
    }

    public void setProtocolo(String protocolo)
    {
        Protocolo = protocolo;
    }

    public String getAtendente()
    {
        return Atendente;
    }

    public void setAtendente(String atendente)
    {
        Atendente = atendente;
    }

    public String getUnidade()
    {
        return Unidade;
    }

    public void setUnidade(String unidade)
    {
        Unidade = unidade;
    }

    public String getDataCriacao()
    {
        return DataCriacao;
    }

    public void setDataCriacao(String dataCriacao)
    {
        DataCriacao = dataCriacao;
    }

    public Double getValorFinal()
    {
        return ValorFinal;
    }

    public void setValorFinal(Double valorFinal)
    {
        ValorFinal = valorFinal;
    }
}
