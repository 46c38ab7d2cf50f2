/*
 * Pre-budget view build steps, toolbar and fragments, each taking no arguments.
 */
package com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity;

public interface IView_PreOrcamentoActivity {

    void criarToolbar();
    void criarFragmentos();
}
