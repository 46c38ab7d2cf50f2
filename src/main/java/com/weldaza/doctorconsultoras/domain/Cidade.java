/*
 * Plain holder for a city name and two int codes, codigoIbge and unidadeId, which read 0 until
 * set; it does not extend BaseEntity, so it has no id or audit fields.
 */
package com.weldaza.doctorconsultoras.domain;

public class Cidade {
    private String nomeCidade;

    private int codigoIbge;

    private int unidadeId;

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public int getCodigoIbge() {
        return codigoIbge;
    }

    public void setCodigoIbge(int codigoIbge) {
        this.codigoIbge = codigoIbge;
    }

    public int getUnidadeId() {
        return unidadeId;
    }

    public void setUnidadeId(int unidadeId) {
        this.unidadeId = unidadeId;
    }
}
