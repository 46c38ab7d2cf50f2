/*
 * Contract for the presenter of the service-selection screen, which goes from a unit id to that
 * unit's item types and a saved service order.
 */
package com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity;

import android.content.Context;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.domain.OrdemServico;

public interface IPresenter_SelecaoServicosActivity {
    boolean onOptionsItemSelected(MenuItem item);
    Context getContext();
    void obterUnidadeIdPorCodigoIbge(String ibge);
    void definirUnidadeId(Integer unidadeId);
    void obterListaItemTipo(int unidadeId);
    void salvarOrdemServico(OrdemServico ordemServico);
}
