/*
 * Holds one row of a consultant service report, with a name, order type, final amount, two dates
 * kept as text, a services string and a payment status, plus whatever BaseEntity supplies. Values
 * are only stored and returned, with no computing or validation here.
 */
package com.weldaza.doctorconsultoras.domain.Relatorios;

import com.weldaza.doctorconsultoras.domain.BaseEntity;
import com.weldaza.doctorconsultoras.domain.enums.PagamentoStatus;
import com.weldaza.doctorconsultoras.domain.enums.TipoPedido;

public class RelatorioAtendimentoConsultor extends BaseEntity {

    private String nome;

    /**
     * This enum field is null until set, and with Gson it is exchanged as the numeric code
     * declared on each TipoPedido constant.
     */
    private TipoPedido tipoPedido;

    /**
     * As a primitive double this defaults to 0.0 when never set, so an unset amount reads the same
     * as a zero amount.
     */
    private double valorFinal;

    /**
     * Both dates are plain strings, so any date formatting has to happen before they are set.
     */
    private String dataOrcamento;

    private String dataAgendamento;

    /**
     * Services are held as a single string, not as a collection.
     */
    private String servicos;

    /**
     * This field is null until set, and with Gson it maps to the PagamentoStatus codes "0" to "4".
     */
    private PagamentoStatus pagamentoStatus;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public TipoPedido getTipoPedido() {
        return tipoPedido;
    }

    public void setTipoPedido(TipoPedido tipoPedido) {
        this.tipoPedido = tipoPedido;
    }

    public double getValorFinal() {
        return valorFinal;
    }

    public void setValorFinal(double valorFinal) {
        this.valorFinal = valorFinal;
    }

    public String getDataOrcamento() {
        return dataOrcamento;
    }

    public void setDataOrcamento(String dataOrcamento) {
        this.dataOrcamento = dataOrcamento;
    }

    public String getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(String dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
    }

    public String getServicos() {
        return servicos;
    }

    public void setServicos(String servicos) {
        this.servicos = servicos;
    }

    public PagamentoStatus getPagamentoStatus() {
        return pagamentoStatus;
    }

    public void setPagamentoStatus(PagamentoStatus pagamentoStatus) {
        this.pagamentoStatus = pagamentoStatus;
    }
}
