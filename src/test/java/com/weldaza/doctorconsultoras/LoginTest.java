/*
 * Exercises login against the stub server started by TesteApp before each test. With no stored
 * account the login form stays up and nothing is started. A successful login through logar stores
 * one account holding the user data and the token, and opens Home. A later launch of the login
 * screen then goes straight to Home. A wrong password shows the 401 message and leaves no account.
 */
package com.weldaza.doctorconsultoras;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.view.View;

import com.weldaza.doctorconsultoras.MVP.views.AuthenticatorActivity;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.MVP.views.LogInActivity;
import com.weldaza.doctorconsultoras.services.UsuarioService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class LoginTest extends TesteApp {

    @Test
    public void semContaMostraFormulario() {
        // setup() runs create, start and resume, so a redirect made on start would already be
        // queued; a null next intent shows the screen stayed on the form.
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginEntrar).getVisibility());
        assertNull(proximaIntent(login));
    }

    @Test
    public void loginCriaContaEAbreHome() {
        AuthenticatorActivity autenticador = (AuthenticatorActivity) logar(CONSULTORA);
        AccountManager contas = AccountManager.get(autenticador);
        // Index 0 is the account just made: logar waited until exactly one account of this type
        // existed.
        Account conta = contas.getAccountsByType("com.weldaza.doctorconsultoras")[0];
        assertEquals("ana.souza@consultoras.example.com", conta.name);
        assertNotNull(contas.getUserData(conta, "USUARIO_LOGADO"));
        // The token stored under "full" must match the one UsuarioService holds, so the account
        // and the service carry the same session.
        assertEquals(UsuarioService.getUsuario().getToken(), contas.peekAuthToken(conta, "full"));
        assertEquals(HomeActivity.class.getName(), proximaIntent(autenticador).getComponent().getClassName());

        // With the stored account, the launcher goes straight to Home.
        LogInActivity inicio = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), proximaIntent(inicio).getComponent().getClassName());
    }

    @Test
    public void senhaErradaMostra401ENaoCriaConta() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        digitar(login, R.id.loginUsuario, CONSULTORA);
        digitar(login, R.id.loginSenha, "errada");
        clicar(login, R.id.loginEntrar);
        // The reply arrives on another thread, so esperar runs the main looper until the toast
        // exists before its text is compared.
        esperar(() -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.response401), ShadowToast.getTextOfLatestToast());
        // No account of the app's type may be left after a refused login.
        assertEquals(0, AccountManager.get(login).getAccountsByType("com.weldaza.doctorconsultoras").length);
    }
}
