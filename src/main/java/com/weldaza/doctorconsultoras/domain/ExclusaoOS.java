/*
 * Holds an ordemServicoId, a motivoCancelamentoId and a descricao with plain accessors; both ids
 * are ints that read 0 until set, and the explicit empty constructor keeps a no-argument
 * constructor declared.
 */
package com.weldaza.doctorconsultoras.domain;

public class ExclusaoOS {
    private int ordemServicoId;
    private int motivoCancelamentoId;
    private String descricao;

    public ExclusaoOS(){

    }

    public int getOrdemServicoId() {
        return ordemServicoId;
    }

    public void setOrdemServicoId(int ordemServicoId) {
        this.ordemServicoId = ordemServicoId;
    }

    public int getMotivoCancelamentoId() {
        return motivoCancelamentoId;
    }

    public void setMotivoCancelamentoId(int motivoCancelamentoId) {
        this.motivoCancelamentoId = motivoCancelamentoId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
