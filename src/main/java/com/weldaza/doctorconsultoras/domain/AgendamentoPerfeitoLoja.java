/*
 * Bundles a DisponibilidadePerfeita, an OrdemServico, a list of OrdemServicoItem and a message
 * string into one BaseEntity subclass, with a plain getter and setter per field and no logic
 * joining them.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.List;

public class AgendamentoPerfeitoLoja extends BaseEntity {

    private DisponibilidadePerfeita disponibilidadePerfeita;
    /**
     * The list is neither created nor copied here: it stays null until setOrdemServicoItens runs,
     * and the getter hands back the same list the setter received.
     */
    private List<OrdemServicoItem> ordemServicoItens;
    private OrdemServico ordemServico;
    private String mensagemModificacaoDia;

    public DisponibilidadePerfeita getDisponibilidadePerfeita() {
        return disponibilidadePerfeita;
    }

    public void setDisponibilidadePerfeita(DisponibilidadePerfeita disponibilidadePerfeita) {
        this.disponibilidadePerfeita = disponibilidadePerfeita;
    }

    public List<OrdemServicoItem> getOrdemServicoItens() {
        return ordemServicoItens;
    }

    public void setOrdemServicoItens(List<OrdemServicoItem> ordemServicoItens) {
        this.ordemServicoItens = ordemServicoItens;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public String getMensagemModificacaoDia() {
        return mensagemModificacaoDia;
    }

    public void setMensagemModificacaoDia(String mensagemModificacaoDia) {
        this.mensagemModificacaoDia = mensagemModificacaoDia;
    }
}
