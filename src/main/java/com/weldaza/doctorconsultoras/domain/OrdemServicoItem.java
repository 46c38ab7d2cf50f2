/*
 * Holds one line of a service order: the ids of the chosen item type, difficulty, material,
 * service type and set, plus size, quantity, duration, monetary values, optional links to a combo
 * line and an appointment, and an exclusion reason. Every member is a plain getter or setter with
 * no validation or computation, so keeping the fields consistent is up to the callers.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import com.weldaza.doctorconsultoras.domain.enums.MotivoExclusaoOrdemServicoItem;
import com.weldaza.doctorconsultoras.domain.enums.TipoServico;

public class OrdemServicoItem extends BaseEntity
{
    /**
     * ordemServicoId, quantidade and duracao are primitives and read 0 when never set. The Integer
     * ids around them stay null instead, so for those ids null, not 0, marks an attribute that was
     * never chosen.
     */
    private int ordemServicoId;
    private Integer itemTamanho;
    private Integer itemDificuldadeId;
    private Integer itemMaterialId;
    private Integer itemTipoId;
    private Integer itemTipoServicoId;
    private Integer itemConjuntoId;
    private TipoServico tipoServico;
    private int quantidade;
    private String observacao;
    private String descricao;

    /**
     * The four monetary values are stored independently. No setter derives valorTotal from
     * valorBruto and valorDesconto, so code that changes one must update the others itself.
     */
    private Double valorUnitario;
    private Double valorBruto;
    private Double valorDesconto;
    private Double valorTotal;
    /**
     * Boxed, like agendamentoId, so both can hold null when no link is set.
     */
    private Integer ordemServicoItemIdCombo;
    private Integer agendamentoId;
    /**
     * Boolean rather than boolean, so it has three states. A caller that unboxes the getter's
     * result gets a NullPointerException when the value is null.
     */
    private Boolean adicionadoPelaLoja;

    private int duracao;

    @Nullable private MotivoExclusaoOrdemServicoItem motivoExclusao;
    /**
     * Also three-valued: null is distinct from false and survives the getter unchanged.
     */
    private Boolean mensagemMotivoExclusaoEnviada;

    public Double getValorUnitario()
    {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario)
    {
        this.valorUnitario = valorUnitario;
    }

    public Double getValorBruto()
    {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto)
    {
        this.valorBruto = valorBruto;
    }

    public Double getValorDesconto()
    {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto)
    {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal()
    {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal)
    {
        this.valorTotal = valorTotal;
    }

    public int getQuantidade()
    {
        return quantidade;
    }

    public void setQuantidade(int quantidade)
    {
        this.quantidade = quantidade;
    }

    public String getObservacao()
    {
        return observacao;
    }

    public void setObservacao(String observacao)
    {
        this.observacao = observacao;
    }

    public String getDescricao()
    {
        return descricao;
    }

    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }

    public Integer getItemTamanho()
    {
        return itemTamanho;
    }

    public void setItemTamanho(Integer itemTamanho)
    {
        this.itemTamanho = itemTamanho;
    }

    public Integer getItemDificuldadeId()
    {
        return itemDificuldadeId;
    }

    public void setItemDificuldadeId(Integer itemDificuldadeId)
    {
        this.itemDificuldadeId = itemDificuldadeId;
    }

    public Integer getItemMaterialId()
    {
        return itemMaterialId;
    }

    public void setItemMaterialId(Integer itemMaterialId)
    {
        this.itemMaterialId = itemMaterialId;
    }

    public Integer getItemTipoId()
    {
        return itemTipoId;
    }

    public void setItemTipoId(Integer itemTipoId)
    {
        this.itemTipoId = itemTipoId;
    }

    public Integer getItemTipoServicoId()
    {
        return itemTipoServicoId;
    }

    public void setItemTipoServicoId(Integer itemTipoServicoId)
    {
        this.itemTipoServicoId = itemTipoServicoId;
    }

    public Integer getItemConjuntoId()
    {
        return itemConjuntoId;
    }

    public void setItemConjuntoId(Integer itemConjuntoId)
    {
        this.itemConjuntoId = itemConjuntoId;
    }

    public TipoServico getTipoServico()
    {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico)
    {
        this.tipoServico = tipoServico;
    }

    public int getOrdemServicoId()
    {
        return ordemServicoId;
    }

    public void setOrdemServicoId(int ordemServicoId)
    {
        this.ordemServicoId = ordemServicoId;
    }

    public Integer getOrdemServicoItemIdCombo()
    {
        return ordemServicoItemIdCombo;
    }

    public void setOrdemServicoItemIdCombo(Integer ordemServicoItemIdCombo)
    {
        this.ordemServicoItemIdCombo = ordemServicoItemIdCombo;
    }

    public Integer getAgendamentoId()
    {
        return agendamentoId;
    }

    public void setAgendamentoId(Integer agendamentoId)
    {
        this.agendamentoId = agendamentoId;
    }

    public int getDuracao()
    {
        return duracao;
    }

    public void setDuracao(int duracao)
    {
        this.duracao = duracao;
    }

    @Nullable
    public MotivoExclusaoOrdemServicoItem getMotivoExclusao()
    {
        return motivoExclusao;
    }

    public void setMotivoExclusao(@Nullable MotivoExclusaoOrdemServicoItem motivoExclusao)
    {
        this.motivoExclusao = motivoExclusao;
    }

    public Boolean getMensagemMotivoExclusaoEnviada() {
        return mensagemMotivoExclusaoEnviada;
    }

    public void setMensagemMotivoExclusaoEnviada(Boolean mensagemMotivoExclusaoEnviada) {
        this.mensagemMotivoExclusaoEnviada = mensagemMotivoExclusaoEnviada;
    }

    public Boolean getAdicionadoPelaLoja() {
        return adicionadoPelaLoja;
    }

    public void setAdicionadoPelaLoja(Boolean adicionadoPelaLoja) {
        this.adicionadoPelaLoja = adicionadoPelaLoja;
    }
}
