/*
 * Home view build steps: components, drawer and accounts take the saved instance Bundle, while
 * toolbar and card list take none.
 */
package com.weldaza.doctorconsultoras.interfaces.homeActivity;

import android.os.Bundle;

public interface IView_HomeActivity {

    void criarComponentes(Bundle savedInstanceState);
    void criarToolbar();
    void criarDrawer(Bundle savedInstanceState);
    void criarContas(Bundle savedInstanceState);
    void criarHomeCardList();
    void onBackPressed();
}
