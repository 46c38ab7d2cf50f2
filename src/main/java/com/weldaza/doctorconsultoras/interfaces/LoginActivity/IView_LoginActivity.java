/*
 * Login view contract, exposing only finish to the presenter.
 */
package com.weldaza.doctorconsultoras.interfaces.LoginActivity;

public interface IView_LoginActivity {
    void finish();
}
