/*
 * Dashboard presenter contract: three void lookups keyed by consultant id and period string, plus
 * menu item handling that returns a boolean.
 */
package com.weldaza.doctorconsultoras.interfaces.DashboardActivity;

import android.view.MenuItem;

public interface IPresenter_DashboardActivity {

    void obterMetasConsultor(int idConsultor, String periodo);
    void obterAtendimentosConsultor(int idConsultor, String periodo);
    void obterComissaoConsultor(int idConsultor, String periodo, boolean isPesquisa);
    boolean onOptionsItemSelected(MenuItem item);
}
