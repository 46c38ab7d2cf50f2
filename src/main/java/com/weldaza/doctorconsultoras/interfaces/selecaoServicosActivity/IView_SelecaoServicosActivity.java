/*
 * Callbacks the presenter uses to close the screen or open another activity.
 */
package com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity;

public interface IView_SelecaoServicosActivity {
    void finish();
    void iniciarIntent(Class<?> intentActivity);
}
