/*
 * Collects the choices for a new service order item: type, difficulty, material, service type,
 * set, size, quantity, an optional combo service type, and extras. validar checks these choices
 * against the rules of the chosen ItemTipo and reports each problem through the shared
 * GerenciadorNotificacoesInternas singleton. consolidarValores normalizes the size. Both methods
 * read itemTipo without a null check, so it must be set before either is called.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;

import java.util.ArrayList;
import java.util.List;

public class OrdemServicoItemNovo
{
    private int ordemServicoId;
    private String ordemServicoGuid;
    private int quantidade;

    /**
     * Starts at 0, but the setter accepts null. validar unboxes this value whenever the type has a
     * measure, so a null size at that point throws a NullPointerException.
     */
    @Nullable
    private Integer itemTamanho = 0;
    private ItemTipo itemTipo;
    private ItemDificuldade itemDificuldade;
    private ItemMaterial itemMaterial;
    private ItemTipoServico itemTipoServico;
    private ItemConjunto itemConjunto;

    /**
     * Defaults to false. itemTipoServicoCombo is kept as a separate ItemTipoServico from
     * itemTipoServico.
     */
    private boolean incluirCombo = false;
    private ItemTipoServico itemTipoServicoCombo;

    /**
     * Starts as an empty list, so getAdicionais can be iterated without a check until
     * setAdicionais replaces it, possibly with null.
     */
    private List<ItemAdicional> adicionais = new ArrayList<>();

    private MargensPrecoOrcamento margensPrecoOrcamento;

    public OrdemServicoItemNovo()
    {

    }

    public int getQuantidade()
    {
        return quantidade;
    }

    public void setQuantidade(int quantidade)
    {
        this.quantidade = quantidade;
    }

    @Nullable
    public Integer getItemTamanho()
    {
        return itemTamanho;
    }

    public void setItemTamanho(@Nullable Integer itemTamanho)
    {
        this.itemTamanho = itemTamanho;
    }

    public ItemTipo getItemTipo()
    {
        return itemTipo;
    }

    public void setItemTipo(ItemTipo itemTipo)
    {
        this.itemTipo = itemTipo;
    }

    public ItemDificuldade getItemDificuldade()
    {
        return itemDificuldade;
    }

    public void setItemDificuldade(ItemDificuldade itemDificuldade)
    {
        this.itemDificuldade = itemDificuldade;
    }

    public ItemMaterial getItemMaterial()
    {
        return itemMaterial;
    }

    public void setItemMaterial(ItemMaterial itemMaterial)
    {
        this.itemMaterial = itemMaterial;
    }

    public ItemTipoServico getItemTipoServico()
    {
        return itemTipoServico;
    }

    public void setItemTipoServico(ItemTipoServico itemTipoServico)
    {
        this.itemTipoServico = itemTipoServico;
    }

    public List<ItemAdicional> getAdicionais()
    {
        return adicionais;
    }

    public void setAdicionais(List<ItemAdicional> adicionais)
    {
        this.adicionais = adicionais;
    }

    public ItemConjunto getItemConjunto()
    {
        return itemConjunto;
    }

    public void setItemConjunto(ItemConjunto itemConjunto)
    {
        this.itemConjunto = itemConjunto;
    }

    public boolean isIncluirCombo()
    {
        return incluirCombo;
    }

    public void setIncluirCombo(boolean incluirCombo)
    {
        this.incluirCombo = incluirCombo;
    }

    public ItemTipoServico getItemTipoServicoCombo()
    {
        return itemTipoServicoCombo;
    }

    public void setItemTipoServicoCombo(ItemTipoServico itemTipoServicoCombo)
    {
        this.itemTipoServicoCombo = itemTipoServicoCombo;
    }

    public int getOrdemServicoId()
    {
        return ordemServicoId;
    }

    public void setOrdemServicoId(int ordemServicoId)
    {
        this.ordemServicoId = ordemServicoId;
    }

    public String getOrdemServicoGuid()
    {
        return ordemServicoGuid;
    }

    public void setOrdemServicoGuid(String ordemServicoGuid)
    {
        this.ordemServicoGuid = ordemServicoGuid;
    }

    public MargensPrecoOrcamento getMargensPrecoOrcamento()
    {
        return margensPrecoOrcamento;
    }

    public void setMargensPrecoOrcamento(MargensPrecoOrcamento margensPrecoOrcamento)
    {
        this.margensPrecoOrcamento = margensPrecoOrcamento;
    }

    /**
     * Runs every check instead of stopping at the first failure, so several messages can be queued
     * in one call. The result depends only on obterQuantidadeNotificacoesImpeditivas of the shared
     * manager, so notifications queued earlier by other code also make this return false.
     */
    public boolean validar()
    {
        if(this == null)
        {
            String notificacao = "Você deve selecionar um dos itens";
            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
        }

        // Size is checked here only when the type has a measure and no set is chosen, and both
        // checks can fire. Example: size 0 with a minimum of 10 queues both the size message and
        // the minimum-measure message.
        if (getItemTipo().getPossuiMedida() && (getItemConjunto() == null || getItemConjunto().equals(null)))
        {
            if (getItemTamanho() <= 0)
            {
                String notificacao = "Você deve informar a(o) tamanho!" + getItemTipo().getTipoMedida().name();
                GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
            }

            if (getItemTamanho() < getItemTipo().getMedidaMinima())
            {
                String notificacao = "Você deve informar a(o) " + getItemTipo().getTipoMedida().toString() + " corretamente (Medida mínima: " + getItemTipo().getMedidaMinima() + ")!";
                GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
            }
        }

        // Difficulty, material and service type are each required only when the item type offers
        // at least one option of that kind.
        if (getItemTipo().getDificuldades().size() > 0 && getItemDificuldade() == null)
        {
            String notificacao = "Você deve escolher uma dificuldade!";
            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
        }

        if (getItemTipo().getMateriais().size() > 0 && getItemMaterial() == null)
        {
            String notificacao = "Você deve escolher um material!";
            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
        }

        if (getItemTipo().getTiposServico().size() > 0 && getItemTipoServico() == null)
        {
            String notificacao = "Você deve escolher um tipo de serviço!";
            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
        }

        // This check applies when the type has a measure and offers no sets, whether or not a set
        // is chosen. So with size 0, a minimum of 10 and no sets, three size messages are queued
        // in total.
        if(getItemTipo().getConjuntos().size() == 0 && getItemTipo().getPossuiMedida())
            if (getItemTamanho() < getItemTipo().getMedidaMinima() || getItemTamanho() <= 0)
            {
                String notificacao = "Você deve escolher uma medida!";
                GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
            }


        // Quantity is required only when no set is chosen, so with a set chosen a quantity of 0
        // passes.
        if (getQuantidade() <= 0 && (getItemConjunto() == null || getItemConjunto().equals(null)))
        {
            String notificacao = "Você deve escolher uma quantidade!";
            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao, notificacao, true);
        }


        return GerenciadorNotificacoesInternas.getInstance().obterQuantidadeNotificacoesImpeditivas() > 0 ? false : true;
    }

    /**
     * Sets the size to 0 when the chosen type has no measure, so a size entered under an earlier
     * type that had one is cleared.
     */
    public void consolidarValores()
    {
        if (!itemTipo.getPossuiMedida())
            itemTamanho = 0;
    }
}
