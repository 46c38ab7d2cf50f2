/*
 * Holds one scheduling record as a mutable bean: it inherits the id, guid and audit fields from
 * BaseEntity and adds a date, start and end times kept as strings, a free-text note, a set of
 * Boolean flags and two Integer ids that point at other records by number rather than by object.
 * No method computes or checks anything; each getter returns its field and each setter overwrites
 * only its own field, so callers own every consistency rule between fields.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.Date;

public  class Agendamento extends BaseEntity {
    /**
     * Stored by reference: setData keeps the caller's Date object, so later changes to that Date
     * show through getData.
     */
    private Date data;
    /**
     * Times are plain strings; no format is checked here and nothing compares horaInicio with
     * horaFim.
     */
    private String horaInicio;
    private String horaFim;
    private String observacao;
    /**
     * Every flag is a boxed Boolean, so it reads as null until set, and unboxing an unset one into
     * a boolean throws NullPointerException.
     */
    private Boolean clienteAntecipavel;
    private Boolean realizadonaSede;
    private Boolean confirmado;
    private Boolean cancelado;
    private Boolean realizado;
    private Boolean visitaUnica;
    private Boolean retorno;
    private String marcacaoGenerica;
    private Boolean gerouRetorno;
    /**
     * Nothing ties this date to gerouRetorno; setting one leaves the other unchanged.
     */
    private Date gerouRetornoEm;
    /**
     * These boxed ids stay null until set, unlike the int id inherited from BaseEntity, which
     * defaults to 0.
     */
    private Integer agendamentoRetornoId;
    private Integer ordemServicoId;
    private Boolean agendadoPelaLoja;
    private Boolean agendamentoPerfeito;

    public Date getData(){ return data; }
    public void setData(Date data){
        this.data = data;
    }

    public String getHoraInicio(){
        return horaInicio;
    }
    public void setHoraInicio(String horaInicio){
        this.horaInicio = horaInicio;
    }

    public String getHoraFim(){
        return horaFim;
    }
    public void setHoraFim(String horaFim){
        this.horaFim = horaFim;
    }

    public String getObservacao(){
        return observacao;
    }
    public void setObservacao(String observacao){
        this.observacao = observacao;
    }

    public Boolean getClienteAntecipavel(){
        return clienteAntecipavel;
    }
    public void setClienteAntecipavel(Boolean clienteAntecipavel){
        this.clienteAntecipavel = clienteAntecipavel;
    }

    public Boolean getRealizadonaSede(){ return realizadonaSede; }
    public void setRealizadonaSede(Boolean realizadonaSede){ this.realizadonaSede = realizadonaSede; }

    public Boolean getConfirmado(){ return confirmado; }
    public void setConfirmado(Boolean confirmado){ this.confirmado = confirmado; }

    public Boolean getCancelado(){ return cancelado; }
    public void setCancelado(Boolean cancelado){ this.cancelado = cancelado; }

    public Boolean getRealizado(){ return realizado; }
    public void setRealizado(Boolean realizado){ this.realizado = realizado; }

    public Boolean getVisitaUnica(){ return visitaUnica; }
    public void setVisitaUnica(Boolean visitaUnica){ this.visitaUnica = visitaUnica; }

    public String getMarcacaoGenerica(){ return marcacaoGenerica; }
    public void setMarcacaoGenerica(String marcacaoGenerica){ this.marcacaoGenerica = marcacaoGenerica; }

    public Boolean getGerouRetorno(){ return gerouRetorno; }
    public void setGerouRetorno(Boolean gerouRetorno){ this.gerouRetorno = gerouRetorno; }

    public Date getGerouRetornoEm(){ return gerouRetornoEm; }
    public void setGerouRetornoEm(Date gerouRetornoEm){ this.gerouRetornoEm = gerouRetornoEm; }

    public Boolean getRetorno() {
        return retorno;
    }

    public void setRetorno(Boolean retorno) {
        this.retorno = retorno;
    }

    public Integer getAgendamentoRetornoId(){ return agendamentoRetornoId; }
    public void setAgendamentoRetornoId(Integer agendamentoRetornoId) { this.agendamentoRetornoId = agendamentoRetornoId; }

    public Integer getOrdemServicoId(){ return ordemServicoId; }
    public void setOrdemServicoId(Integer ordemServicoId){ this.ordemServicoId = ordemServicoId; }

    public Boolean getAgendadoPelaLoja(){ return agendadoPelaLoja; }
    public void setAgendadoPelaLoja(Boolean agendadoPelaLoja) {this.agendadoPelaLoja = agendadoPelaLoja; }

    public Boolean getAgendamentoPerfeito(){ return agendamentoPerfeito; }
    public void setAgendamentoPerfeito(Boolean agendamentoPerfeito){ this.agendamentoPerfeito = agendamentoPerfeito; }
}
