package com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity;

import android.content.Context;
import android.view.MenuItem;

public interface IPresenter_PreOrcamentoActivity {


    Context getContext();
    void obterListaEnderecos(int idCliente);
    void excluirEndereco(int idEndereco);
    /**
     * Selects by a client id and returns void, so the list must reach the view through the
     * implementation.
     */
    void obterListaOrdensServico(int idCliente);
    void setView (IView_PreOrcamentoActivity view);
    boolean onOptionsItemSelected(MenuItem item);
}
