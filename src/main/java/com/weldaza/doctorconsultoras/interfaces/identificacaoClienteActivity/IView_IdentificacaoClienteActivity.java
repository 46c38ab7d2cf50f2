/*
 * Client identification view, exposing only finish to the presenter.
 */
package com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity;

public interface IView_IdentificacaoClienteActivity {
    void finish();
}
