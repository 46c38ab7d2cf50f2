/*
 * Training view contract, exposing only finish to the presenter.
 */
package com.weldaza.doctorconsultoras.interfaces.TreinamentoActivity;

public interface IView_TreinamentoActivity {
    void finish();
}
