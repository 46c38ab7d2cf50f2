/*
 * Gives the presenter only a finish call on its view.
 */
package com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity;

public interface IView_CadastroEnderecoActivity {
    void finish();
}
