package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.viewModels.OrdemServicoViewModel;

import java.util.List;

/**
 * Service order (quote) as the API sends it. Dates stay Strings (BaseEntity), so plain Gson can
 * read it. The values are computed by the server. The order's own fields are those of
 * OrdemServicoViewModel.
 */
public class OrdemServico extends OrdemServicoViewModel {
    private String protocolo;
    private Cliente cliente;
    private List<OrdemServicoItem> itens;
    private Double valorBruto;
    private Double valorDescontoTotal;
    private Double valorFinal;
    private CupomDesconto cupom;

    public String getProtocolo() {
        return protocolo;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public List<OrdemServicoItem> getItens() {
        return itens;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public Double getValorDescontoTotal() {
        return valorDescontoTotal;
    }

    public Double getValorFinal() {
        return valorFinal;
    }

    public CupomDesconto getCupom() {
        return cupom;
    }
}
