/*
 * Login presenter: void lookups by GUID or by user and password, plus a Context.
 */
package com.weldaza.doctorconsultoras.interfaces.LoginActivity;

import android.content.Context;

public interface IPresenter_LoginActivity {

    void obterUsuarioPorGuid(String guid);
    void logarUsuario(String usuario, String senha);
    Context context();
}
