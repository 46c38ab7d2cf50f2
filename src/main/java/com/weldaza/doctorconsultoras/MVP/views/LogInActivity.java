/*
 * Decides at launch between a stored device account and the login form. If an account of this
 * app's type exists, its USUARIO_LOGADO JSON is parsed into the session user held by
 * UsuarioService. An unexpired session goes straight to Home, while an expired one removes the
 * account and falls through to the form. The form hashes the password before calling the
 * presenter, whose listener callbacks either store the user and continue to AuthenticatorActivity
 * or show a toast.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_LoginActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.interfaces.LoginActivity.IPresenter_LoginActivity;
import com.weldaza.doctorconsultoras.interfaces.LoginActivity.IView_LoginActivity;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.Seguranca;
import com.google.gson.Gson;

/**
 * Launcher. Restores a stored, unexpired login and opens Home; otherwise shows the login form.
 */
public class LogInActivity extends BaseActivity implements IView_LoginActivity, Presenter_LoginActivity.IPresenter_LoginActivityListener {

    private IPresenter_LoginActivity presenter;

    EditText login;
    EditText senha;
    Button entrar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window and every view
        // created after it.
        setTheme(R.style.Theme_TemaPrincipal);
        super.onCreate(savedInstanceState);

        presenter = new Presenter_LoginActivity(this, this);

        // Only the first account of this type is read; any further ones are ignored.
        Account[] accounts = _accountManager.getAccountsByType("com.weldaza.doctorconsultoras");
        if (accounts.length > 0) {
            String usuarioEncontrado = _accountManager.getUserData(accounts[0], "USUARIO_LOGADO");
            Usuario usuarioLogado = new Gson().fromJson(usuarioEncontrado, Usuario.class);
            UsuarioService.setUsuario(usuarioLogado);

            // When the stored expiry compares as valid against the current date, the saved session
            // is reused without asking for credentials.
            if (DataUtils.compararData(usuarioLogado.getExpires(), DataUtils.getDateNow(), true)) {
                startActivity(new Intent(this, HomeActivity.class));
                // finish and return skip setContentView below, so the login layout is never
                // inflated for a valid session.
                finish();
                return;
            }

            // Token expirado
            _accountManager.removeAccount(accounts[0], null, null);
            UsuarioService.setUsuario(null);
            exibirToaster("Token expirado! Faça o login novamente.");
        }

        setContentView(R.layout.activity_log_in);
        // This must follow setContentView, because findViewById needs the inflated layout.
        associarWidgets();
        setPermitirVoltar(true);
    }

    public void associarWidgets() {
        login = findViewById(R.id.loginUsuario);
        senha = findViewById(R.id.loginSenha);
        entrar = findViewById(R.id.loginEntrar);

        // Only the MD5 of the password reaches the presenter; the login text goes as typed,
        // untrimmed.
        entrar.setOnClickListener(v -> presenter.logarUsuario(login.getText().toString(), Seguranca.md5(senha.getText().toString())));
    }

    @Override
    public void onLoginValid(Usuario usuario) {
        // The user is stored for the session first, then this screen finishes so back does not
        // return to the form.
        UsuarioService.setUsuario(usuario);
        startActivity(new Intent(this, AuthenticatorActivity.class));
        finish();
    }

    @Override
    public void onLoginInvalid(int codigo) {
        // The HTTP status code is turned into a readable message by HttpUtils.TratarErro.
        exibirToaster(HttpUtils.TratarErro(this, codigo).getDescricao());
    }

    @Override
    public void onLoginError(String mensagem) {
        // The received message is not shown; every connection failure gets the same fixed text.
        exibirToaster("Falha na conexão com o servidor!");
    }

    /**
     * The user-loading callbacks are left empty; this screen takes the user from the account or
     * from onLoginValid.
     */
    @Override
    public void onUsuarioLoaded(Usuario usuario) {
    }

    @Override
    public void onUsuarioNotLoaded() {
    }

    @Override
    public void onUsuarioError(String mensagem) {
    }
}
