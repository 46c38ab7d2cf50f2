/*
 * Checks account handling. An expired session stored in the account manager sends an inner screen
 * back to login. The bound authenticator service answers token, credential and label requests. The
 * fullscreen loader opens with its text and closes again. Each test starts from a login or a
 * screen built by Robolectric, then asserts on toasts, stored accounts and the next started
 * intent.
 */
package com.weldaza.doctorconsultoras;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.weldaza.doctorconsultoras.MVP.views.AuthenticatorActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.MVP.views.LoaderFullscreenActivity;
import com.weldaza.doctorconsultoras.MVP.views.LogInActivity;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.services.UsuarioService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContaTest extends TesteApp {
    /**
     * Account type under which logins are stored; the same string is passed to getAccountsByType
     * and to the Account created below.
     */
    private static final String TIPO = "com.weldaza.doctorconsultoras";

    @Test
    public void tokenExpiradoNaTelaInternaVoltaAoLogin() {
        // The activity logar returns serves only as the context for the account manager that now
        // holds the login.
        AccountManager contas = AccountManager.get(logar(CONSULTORA));
        Account conta = contas.getAccountsByType(TIPO)[0];
        Usuario usuario = new Gson().fromJson(contas.getUserData(conta, "USUARIO_LOGADO"), Usuario.class);
        // The stored user is rewritten with an expiry already past, so the next screen finds the
        // session expired when it is created.
        usuario.setExpires("2020-01-01T00:00:00");
        contas.setUserData(conta, "USUARIO_LOGADO", new Gson().toJson(usuario));

        IdentificacaoClienteActivity tela = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        assertEquals("Token expirado! Faça o login novamente.", ShadowToast.getTextOfLatestToast());
        // Expiry must do more than show the toast: the account is removed, the cached user is
        // cleared and login is started.
        assertEquals(0, contas.getAccountsByType(TIPO).length);
        assertNull(UsuarioService.getUsuario());
        assertEquals(LogInActivity.class.getName(), proximaIntent(tela).getComponent().getClassName());
    }

    @Test
    public void autenticadorPeloServico() throws Exception {
        // Granted before any account call, so adding the account and storing its token below are
        // permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // The service is bound with the authenticator action and its binder is wrapped through
        // Stub.asInterface. The test therefore calls it as the framework would, not as a plain
        // Java object.
        IAccountAuthenticator autenticador = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AuthenticatorService.class).create().get().onBind(new Intent("android.accounts.AccountAuthenticator")));
        AccountManager contas = AccountManager.get(RuntimeEnvironment.getApplication());
        Account conta = new Account("ana.souza@consultoras.example.com", TIPO);
        // The account has no password and no user data, so the first token request has nothing
        // stored to return.
        contas.addAccountExplicitly(conta, null, null);

        // A one-slot array is used because the anonymous response cannot assign a local. Each
        // onResult overwrites the slot, so every assertion reads the reply to the call just before
        // it. This relies on the in-process binder answering synchronously.
        Bundle[] resultado = new Bundle[1];
        IAccountAuthenticatorResponse resposta = new IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle value) { resultado[0] = value; }
            public void onRequestContinued() { }
            public void onError(int errorCode, String errorMessage) { }
        };

        // With no token stored for this type, the authenticator answers with an intent to sign in
        // instead of a token.
        autenticador.getAuthToken(resposta, conta, "full", new Bundle());
        Intent login = resultado[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(AuthenticatorActivity.class.getName(), login.getComponent().getClassName());

        // Once a token is stored under the same type, the identical request returns it directly.
        contas.setAuthToken(conta, "full", "token-guardado");
        autenticador.getAuthToken(resposta, conta, "full", new Bundle());
        assertEquals("token-guardado", resultado[0].getString(AccountManager.KEY_AUTHTOKEN));

        autenticador.updateCredentials(resposta, conta, "full", new Bundle());
        Intent credenciais = resultado[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LogInActivity.class.getName(), credenciais.getComponent().getClassName());

        autenticador.getAuthTokenLabel(resposta, "full");
        assertEquals("Acesso completo a aplicação", resultado[0].getString(AccountManager.KEY_AUTH_TOKEN_LABEL));
    }

    @Test
    public void loaderAbreComTextoEFecha() {
        LogInActivity tela = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // The loader runs as a separate activity; abrirProxima opens it from the intent the login
        // screen started.
        tela.exibirLoaderFullscreenActivity("Salvando Lead");
        LoaderFullscreenActivity loader = abrirProxima(tela, LoaderFullscreenActivity.class);
        assertEquals("Salvando Lead", ((TextView) loader.findViewById(R.id.textoLoader)).getText().toString());

        // Hiding must finish that same loader instance, which isFinishing confirms.
        tela.ocultarLoaderFullscreenActivity();
        assertTrue(loader.isFinishing());
    }
}
