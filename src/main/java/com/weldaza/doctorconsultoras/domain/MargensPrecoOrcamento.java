/*
 * Picks one price margin per item classification for a given address. CalcularMargensPreco splits
 * the full margin list by ClassificacaoTipoItem with FiltrarMargemPrecoPorClassificacao.
 * SelecionarMelhorMargemPreco then looks up each address level in turn through
 * ObterMargemPrecoPorClassificacaoEEndereco, from the most specific to the least. The six results
 * go into the fields below: five for single items and MpG for combo items.
 */
package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.ClassificacaoEndereco;
import com.weldaza.doctorconsultoras.domain.enums.ClassificacaoTipoItem;

import java.util.ArrayList;
import java.util.List;

public class MargensPrecoOrcamento
{
    // {{ Margens de preço para item individual
    private Double MpT;
    private Double MpvdT;
    private Double MpD;
    private Double MpM;
    private Double MpTS;
    // onde TS é o Tipo de serviço

    // }}

    // {{ Margens de preço para item de combo
    private Double MpG;
    // }}


    private void CalcularMargensPreco(List<MargemPreco> margemPreco, String cep, String bairro, String cidade, String estado)
    {
        MpT = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.TipoItem), cep, bairro, cidade, estado);

        MpvdT = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.ValorPorMedida), cep, bairro, cidade, estado);

        MpD = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.Dificuldade), cep, bairro, cidade, estado);

        MpM = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.Material), cep, bairro, cidade, estado);

        MpTS = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.TipoServicoItem), cep, bairro, cidade, estado);

        MpG = SelecionarMelhorMargemPreco(FiltrarMargemPrecoPorClassificacao(margemPreco, ClassificacaoTipoItem.Generica), cep, bairro, cidade, estado);
    }

    /**
     * Levels are tried in the order CEP, bairro, cidade, estado, and the first level with a match
     * wins. Example: entries [Estado "E1" 0.1, Cidade "C1" 0.2] with cidade "C1" give 0.2; with
     * cidade "C2" and estado "E1" they give 0.1; with no address match at all the first entry,
     * 0.1, is used.
     */
    private Double SelecionarMelhorMargemPreco(List<MargemPreco> margemPreco, String cep, String bairro, String cidade, String estado)
    {
        // Null or empty input yields 0.0 instead of null, so a classification with no margins
        // still gets a number.
        if (margemPreco == null)
            return 0.0;

        if (margemPreco.size() <= 0)
            return 0.0;

        MargemPreco margensDoCep;
        margensDoCep = ObterMargemPrecoPorClassificacaoEEndereco(margemPreco, ClassificacaoEndereco.Cep, cep);
        if (margensDoCep != null)
            return margensDoCep.getValor();

        MargemPreco margensDoBairro;
        margensDoBairro = ObterMargemPrecoPorClassificacaoEEndereco(margemPreco, ClassificacaoEndereco.Bairro, bairro);
        if (margensDoBairro != null)
            return margensDoBairro.getValor();


        MargemPreco margensDoCidade;
        margensDoCidade = ObterMargemPrecoPorClassificacaoEEndereco(margemPreco, ClassificacaoEndereco.Cidade, cidade);
        if (margensDoCidade != null)
            return margensDoCidade.getValor();


        MargemPreco margensDoEstado;
        margensDoEstado = ObterMargemPrecoPorClassificacaoEEndereco(margemPreco, ClassificacaoEndereco.Estado, estado);
        if (margensDoEstado != null)
            return margensDoEstado.getValor();

        return margemPreco.get(0).getValor();
    }

    private List<MargemPreco> FiltrarMargemPrecoPorClassificacao(List<MargemPreco> margensPreco, ClassificacaoTipoItem classificacaoTipoItem)
    {
        List<MargemPreco> margensPrecoFiltradas = new ArrayList();

        for (MargemPreco margemPreco : margensPreco)
        {
            if (margemPreco.getClassificacaoTipoItem() == classificacaoTipoItem)
            {
                margensPrecoFiltradas.add(margemPreco);
            }
        }

        return margensPrecoFiltradas;
    }

    /**
     * A margin matches when its address level is the requested one and its name equals
     * nomeEndereco, with two nulls counting as equal. The loop never stops early, so when several
     * entries match, the last one in the list is returned; null means no match.
     */
    private MargemPreco ObterMargemPrecoPorClassificacaoEEndereco(List<MargemPreco> margensPreco, ClassificacaoEndereco classificacaoEndereco, String nomeEndereco)
    {
        MargemPreco margemPrecoRetorno = null;

        for (MargemPreco margemPreco : margensPreco)
        {
            if (margemPreco.getClassificacaoEndereco() == classificacaoEndereco
                    && (margemPreco.getNomeEndereco() == nomeEndereco
                    || (nomeEndereco != null && nomeEndereco.equals(margemPreco.getNomeEndereco()))))
                margemPrecoRetorno = margemPreco;

        }

        return  margemPrecoRetorno;
    }
}
