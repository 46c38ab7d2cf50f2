/*
 * Tests the Home screen and what it leads to: posts from the server, drawer and bottom-menu
 * navigation, the first-access flow through the contract and training dialogs, and the profile
 * with logout. It also checks a menu in UserActivity. Screens are reached through abrirHome, which
 * logs in and builds Home from the intent the authenticator started; asynchronous results are
 * awaited with esperar. The first-access test changes the second consultant's record and contract
 * signer on servidor. restaurarPrimeiroAcessoBia puts both back after every test, so each run
 * starts with that flow pending.
 */
package com.weldaza.doctorconsultoras;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.weldaza.doctorconsultoras.MVP.views.DashboardActivity;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.MVP.views.LogInActivity;
import com.weldaza.doctorconsultoras.MVP.views.ProfileActivity;
import com.weldaza.doctorconsultoras.MVP.views.TreinamentoActivity;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.teste.views.UserActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends TesteApp {
    /**
     * Account type of stored logins, used to find the logged-in account or to count remaining
     * ones.
     */
    private static final String CONTA = "com.weldaza.doctorconsultoras";

    /** Logs in and opens the Home that AuthenticatorActivity starts. */
    private static ActivityController<HomeActivity> abrirHome(String consultora) {
        Activity autenticador = logar(consultora);
        Intent[] intent = new Intent[1];
        // Polls until the authenticator has started its next activity, capturing that intent
        // through the one-slot array.
        esperar(() -> (intent[0] = proximaIntent(autenticador)) != null);
        // Building Home from that intent passes on whatever extras the login set on it.
        return Robolectric.buildActivity(HomeActivity.class, intent[0]).setup();
    }

    private static AlertDialog dialogo(String mensagem) {
        AlertDialog[] dialogo = new AlertDialog[1];
        // Waits until the latest alert dialog carries exactly this message, so an earlier dialog
        // with other text is not taken.
        esperar(() -> (dialogo[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && mensagem.equals(shadowOf(dialogo[0]).getMessage().toString()));
        return dialogo[0];
    }

    /** Presses the dialog's OK and runs its listener. */
    private static void ok(AlertDialog dialogo) {
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's listener may post its work; idling the main looper runs it before the caller
        // checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject assinanteBia() {
        // First signer of document 501, whose signature field the restore below sets back to null.
        return servidor.buscar("documentosClickSign", "id", 501).getAsJsonArray("signers").get(0).getAsJsonObject();
    }

    @After
    public void restaurarPrimeiroAcessoBia() {
        // Reset after every test because primeiroAcessoContratoPendenteDepoisAssinado turns the
        // flag off and signs the contract.
        servidor.buscar("consultores", "Id", 2).addProperty("PrimeiroAcesso", true);
        assinanteBia().add("signature", JsonNull.INSTANCE);
    }

    @Test
    public void homeMostraPostsDoServidorEAbreLink() {
        HomeActivity home = abrirHome(CONSULTORA).get();
        RecyclerView lista = home.findViewById(R.id.recycler_view);
        // Posts arrive asynchronously. Waiting for one known text means the list is filled before
        // its items are counted.
        esperar(() -> comTexto(lista, "Ácaros e alergias: o que a limpeza profunda resolve... Clique para ver mais") != null);
        assertEquals(3, lista.getAdapter().getItemCount());
        // The text view's grandparent is the clickable row, so the click reaches the row's
        // listener.
        assertTrue(((View) comTexto(lista, "Como manter o sofá limpo por mais tempo... Clique para ver mais").getParent().getParent()).performClick());
        Intent navegador = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals("https://servicos-limpeza.example/blog/sofa-limpo/", navegador.getDataString());
        // ana has already signed her contract: no first-access dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void navegacaoPeloMenuInferiorEPeloDrawer() {
        HomeActivity home = abrirHome(CONSULTORA).get();
        View janela = home.getWindow().getDecorView();
        assertTrue(comTexto(janela, "ana.souza") != null && comTexto(janela, "ana.souza@consultoras.example.com") != null);
        View treinamento = comTexto(janela, "Treinamento");
        // Climbs from the label to the drawer row that is a direct child of the list, the view
        // that takes the click.
        while (!(treinamento.getParent() instanceof RecyclerView)) {
            treinamento = (View) treinamento.getParent();
        }
        assertTrue(treinamento.performClick());
        assertEquals(TreinamentoActivity.class.getName(), proximaIntent(home).getComponent().getClassName());

        int[] itens = {R.id.homeToolbar_Dashboard, R.id.homeToolbar_NovaOS, R.id.homeToolbar_Perfil};
        Class<?>[] telas = {DashboardActivity.class, IdentificacaoClienteActivity.class, ProfileActivity.class};
        for (int i = 0; i < itens.length; i++) {
            // A fresh Home is built for each item, because each click finishes the Home it was
            // made on, as checked below.
            HomeActivity outra = Robolectric.buildActivity(HomeActivity.class).setup().get();
            clicar(outra, itens[i]);
            assertEquals(telas[i].getName(), proximaIntent(outra).getComponent().getClassName());
            assertTrue(outra.isFinishing());
        }
    }

    @Test
    public void primeiroAcessoContratoPendenteDepoisAssinado() {
        ActivityController<HomeActivity> controle = abrirHome("bia.lima");
        HomeActivity home = controle.get();
        // OK on the contract notice opens the document's signing preview in the browser.
        ok(dialogo("Você será redirecionado para o contrato da empresa"));
        Intent navegador = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navegador.getAction());
        assertEquals("http://localhost:8089/clicksign/sign/b501/preview", navegador.getDataString());

        // She signs in the browser; back on Home the contract is signed.
        JsonObject assinatura = new JsonObject();
        assinatura.addProperty("signed_at", "2026-12-11T10:00:00");
        assinanteBia().add("signature", assinatura);
        // Pausing and resuming makes Home check the contract again, and this time it finds it
        // signed.
        controle.pause().resume();
        AlertDialog treinamento = dialogo("Como é sua primeira vez usando o aplicativo, veja alguns tutoriais do funcionamento dele.");
        // The first-access flag is cleared both on servidor and in the stored account's user data.
        assertFalse(servidor.buscar("consultores", "Id", 2).get("PrimeiroAcesso").getAsBoolean());
        AccountManager contas = AccountManager.get(home);
        assertFalse(new Gson().fromJson(contas.getUserData(contas.getAccountsByType(CONTA)[0], "USUARIO_LOGADO"), Usuario.class).isPrimeiroAcesso());
        ok(treinamento);
        assertEquals(TreinamentoActivity.class.getName(), proximaIntent(home).getComponent().getClassName());
    }

    @Test
    public void perfilMostraConsultoraESairVoltaAoLogin() throws Exception {
        HomeActivity home = abrirHome(CONSULTORA).get();
        clicar(home, R.id.homeToolbar_Perfil);
        ProfileActivity perfil = abrirProxima(home, ProfileActivity.class);
        assertEquals("ana.souza", ((TextView) perfil.findViewById(R.id.profileName)).getText().toString());
        assertEquals("ana.souza@consultoras.example.com", ((TextView) perfil.findViewById(R.id.profileEmail)).getText().toString());
        Object foto = perfil.findViewById(R.id.profilePicture).getTag();
        // The tag set on the picture has a private model field; reading it by reflection shows
        // which source the picture was loaded from.
        java.lang.reflect.Field modelo = foto.getClass().getDeclaredField("model");
        modelo.setAccessible(true);
        assertEquals(UsuarioService.getUsuario().getUrlFoto(), modelo.get(foto));

        clicar(perfil, R.id.profileLogOut);
        // Logout is asynchronous, and removal of the account marks its end.
        esperar(() -> AccountManager.get(perfil).getAccountsByType(CONTA).length == 0);
        assertNull(UsuarioService.getUsuario());
        Intent login = proximaIntent(perfil);
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so back cannot return to the profile.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Logged out, Profile sends back to login.
        ProfileActivity semLogin = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Houve um problema com o login. Faça login novamente", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), proximaIntent(semLogin).getComponent().getClassName());

        // The server forgets ana's tokens; bia's calls (ClickSign here) must carry her own.
        servidor.tokens.clear();
        abrirHome("bia.lima");
        // The dialog appears only if the second consultant's requests carry her own token, since
        // the earlier tokens are no longer accepted.
        dialogo("Você será redirecionado para o contrato da empresa");
    }

    @Test
    public void userActivityMostraMenuRemoverUsuario() {
        UserActivity tela = Robolectric.buildActivity(UserActivity.class).setup().get();
        // The menu key, as on a device without an action bar.
        tela.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // Down then up makes a full press before the options menu is read.
        tela.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Menu menu = shadowOf(tela).getOptionsMenu();
        assertEquals("Remover usuario", menu.getItem(0).getTitle().toString());
    }
}
