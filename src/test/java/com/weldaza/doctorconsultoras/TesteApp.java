package com.weldaza.doctorconsultoras;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.views.AuthenticatorActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.MVP.views.LogInActivity;
import com.weldaza.doctorconsultoras.services.ValuesService;
import com.weldaza.stubapi.ServidorApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub API server and drives the app's screens as a consultant would. */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteApp {
    public static final String CONSULTORA = "ana.souza";
    public static final String SENHA = "senha123";

    static {
        // Retrofit hands its callbacks to the main thread on Android, as in the app.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected ServidorApi servidor;

    @Before
    public void iniciarServidor() throws Exception {
        servidor = ServidorApi.iniciar(URI.create(ValuesService.getUrlApi()).getPort());
    }

    /** Runs the main thread until the condition holds (the server answers on other threads). */
    public static void esperar(BooleanSupplier condicao) {
        long limite = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicao.getAsBoolean()) {
                return;
            }
            assertTrue("condição não atingida a tempo", System.currentTimeMillis() < limite);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the activity to start one of that class and opens it with the intent it sent. */
    public static <T extends Activity> T abrirProxima(Activity origem, Class<T> tipo) {
        return abrir(proxima(origem, tipo));
    }

    /** Opens the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T abrir(Intent intent) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity of that class the screen starts (other starts, such as the loader's, are skipped). */
    public static Intent proxima(Activity origem, Class<?> tipo) {
        Intent[] achada = new Intent[1];
        esperar(() -> {
            for (Intent i; (i = proximaIntent(origem)) != null; ) {
                if (i.getComponent().getClassName().equals(tipo.getName())) {
                    achada[0] = i;
                    return true;
                }
            }
            return false;
        });
        return achada[0];
    }

    public static Intent proximaIntent(Activity origem) {
        Intent intent = shadowOf(origem).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void digitar(Activity tela, int id, String texto) {
        ((EditText) tela.findViewById(id)).setText(texto);
    }

    public static void clicar(Activity tela, int id) {
        View view = tela.findViewById(id);
        assertTrue(view.performClick());
    }

    /** The view whose text is that, or null. */
    public static View comTexto(View view, String texto) {
        if (view instanceof TextView && texto.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View achada = comTexto(((ViewGroup) view).getChildAt(i), texto);
            if (achada != null) {
                return achada;
            }
        }
        return null;
    }

    /** Fills the lead form (the CEP goes in the CPF field, as the form asks) and saves it. */
    public static void preencherLead(IdentificacaoClienteActivity tela, String nome, String cep) {
        digitar(tela, R.id.edtNome, nome);
        digitar(tela, R.id.edtEmail, "");
        digitar(tela, R.id.edtTelefone, "21988887777");
        digitar(tela, R.id.edtCpf, cep);
        clicar(tela, R.id.btn_identificacao_cliente_salvar);
    }

    /** Logs in through the launcher and AuthenticatorActivity; answers the screen it opens. */
    public static Activity logar(String consultora) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        digitar(login, R.id.loginUsuario, consultora);
        digitar(login, R.id.loginSenha, SENHA);
        clicar(login, R.id.loginEntrar);
        AuthenticatorActivity autenticador = abrirProxima(login, AuthenticatorActivity.class);
        esperar(() -> AccountManager.get(autenticador).getAccountsByType("com.weldaza.doctorconsultoras").length == 1);
        return autenticador;
    }
}
