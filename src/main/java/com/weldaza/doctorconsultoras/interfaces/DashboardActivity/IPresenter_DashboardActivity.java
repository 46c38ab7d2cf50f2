package com.weldaza.doctorconsultoras.interfaces.DashboardActivity;

import android.view.MenuItem;

public interface IPresenter_DashboardActivity {

    void obterMetasConsultor(int idConsultor, String siglaConsultoria);
    void obterAtendimentosConsultor(int idConsultor, String siglaConsultoria);
    void obterComissaoConsultor(int idConsultor, String siglaConsultoria, boolean mesAtualVMesAnterior);
    /**
     * Same signature as Activity.onOptionsItemSelected; returning true means the menu item was
     * handled.
     */
    boolean onOptionsItemSelected(MenuItem item);
}
