/*
 * View contract letting the presenter finish or start another class.
 */
package com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity;

public interface IView_ResumoOrcamentoActivity {
    void finish();
    void iniciarIntent(Class<?> classe);
}
