/*
 * Read-only report row filled from the reply, with getters only.
 */
package com.weldaza.doctorconsultoras.domain.Relatorios;

import com.weldaza.doctorconsultoras.domain.BaseEntity;
import com.weldaza.doctorconsultoras.domain.enums.PagamentoStatus;

/**
 * Commission report row. dataAgendamento is plain text as received.
 */
public class RelatorioComissaoConsultor extends BaseEntity {

    private String nome;

    /**
     * valorFinal is boxed and may be null, while comissao is a primitive and reads 0.0 when
     * missing, so only the final value can show as absent.
     */
    private Double valorFinal;

    private double comissao;

    private String dataAgendamento;

    /**
     * The payment status is read into the PagamentoStatus enum.
     */
    private PagamentoStatus pagamentoStatus;

    public String getNome() {
        return nome;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public double getComissao() {
        return comissao;
    }

    public String getDataAgendamento() {
        return dataAgendamento;
    }

    public PagamentoStatus getPagamentoStatus() {
        return pagamentoStatus;
    }
}
