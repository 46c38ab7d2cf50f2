/*
 * Shared base for the app's screens. It has navigation helpers that start another activity and
 * finish the current one. Back handling is configurable through permitirVoltar, a target activity
 * and an optional int extra. It also shows and hides the full-screen loader, shows queued internal
 * notifications and checks the stored login. onCreate must run before verificarLogin because it
 * sets up the AccountManager.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.interfaces.BaseActivity.IView_BaseActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorSnackbar;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.google.gson.Gson;

public class BaseActivity extends AppCompatActivity implements IView_BaseActivity {
    /**
     * Back is ignored while this is false; voltarParaActivity and its optional named int extra
     * decide where back leads.
     */
    private boolean permitirVoltar = false;
    private Class<?> voltarParaActivity;
    private Integer voltarParaActivityParametro = null;
    private String voltarParaActivityParametroNome = null;

    AccountManager _accountManager;

    public String getVoltarParaActivityParametroNome() {
        return voltarParaActivityParametroNome;
    }

    public void setVoltarParaActivityParametroNome(String voltarParaActivityParametroNome) {
        this.voltarParaActivityParametroNome = voltarParaActivityParametroNome;
    }

    public Integer getVoltarParaActivityParametro() {
        return voltarParaActivityParametro;
    }

    public void setVoltarParaActivityParametro(Integer voltarParaActivityParametro) {
        this.voltarParaActivityParametro = voltarParaActivityParametro;
    }

    public Class<?> getVoltarParaActivity() {
        return voltarParaActivity;
    }

    public void setVoltarParaActivity(Class<?> voltarParaActivity) {
        this.voltarParaActivity = voltarParaActivity;
    }

    @Override
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    @Override
    public void iniciarIntent(Class<?> activity) {
        // Uses the application context and finishes the current activity, so pressing back does
        // not return here.
        Intent intent = new Intent(getApplicationContext(), activity);
        startActivity(intent);
        finish();
    }

    @Override
    public void iniciarIntentComParametros(Class<?> activity, String parametroNome, int parametroId) {
        Bundle bundle = new Bundle();
        bundle.putInt(parametroNome, parametroId);

        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void exibirToaster(String mensagem) {
        IntentUtils.exibirToaster(getApplicationContext(), mensagem);
    }

    @Override
    public void exibirLoaderFullscreenActivity() {
        // Opens LoaderFullscreenActivity with a fade-in animation; the overload below also passes
        // the loader text as TEXTO_LOADER.
        Intent intent = new Intent(getApplicationContext(), LoaderFullscreenActivity.class);
        iniciarIntentComAnimacao(intent);
    }

    public void exibirLoaderFullscreenActivity(String texto) {
        Intent intent = new Intent(getApplicationContext(), LoaderFullscreenActivity.class);
        intent.putExtra("TEXTO_LOADER", texto);
        iniciarIntentComAnimacao(intent);
    }

    private void iniciarIntentComAnimacao(Intent intent) {
        // NEW_TASK is set because the activity is started from the application context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeCustomAnimation(getApplicationContext(), R.anim.fade_in,R.anim.mover_direita);
        ActivityCompat.startActivity(getApplicationContext(), intent, options.toBundle());
    }

    @Override
    public void ocultarLoaderFullscreenActivity() {
        // Acts only when LoaderFullscreenActivity.fa is set. It closes the loader and then runs a
        // 300000 ms timer with 1000 ms ticks, up to 300 ticks. Each tick repeats the close, and
        // the timer is cancelled on a tick where the field is still set afterwards.
        if (LoaderFullscreenActivity.fa != null) {
            LoaderFullscreenActivity.fa.finish();
            LoaderFullscreenActivity.fecharActivity();

            new CountDownTimer(300000, 1000) {
                public void onTick(long millisUntilFinished) {
                    LoaderFullscreenActivity.fa.finish();
                    LoaderFullscreenActivity.fecharActivity();

                    if (LoaderFullscreenActivity.fa != null) {
                        cancel();
                    }
                }

                public void onFinish() {
                }
            }.start();
        }
    }

    public void mostrarNotificacoesInternas(View view) {
        // Shows every queued internal notification as a snackbar on the given view, then clears
        // the queue.
        GerenciadorSnackbar.getInstance().mostrarSnackBar(GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(), view);
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
    }

    public boolean isPermitirVoltar() {
        return permitirVoltar;
    }

    /**
     * Resets the whole back target, so callers set voltarParaActivity and its extra after this
     * call.
     */
    public void setPermitirVoltar(boolean permitirVoltar) {
        this.permitirVoltar = permitirVoltar;
        voltarParaActivity = null;
        voltarParaActivityParametro = null;
        voltarParaActivityParametroNome = null;
    }

    public void voltarPara(Class<?> voltarPara) {
        voltarParaActivity = voltarPara;
    }

    @Override
    public void onBackPressed() {
        // Back goes to the target with its extra when one is set, to the bare target otherwise,
        // and falls back to the default back action when there is no target.
        if (permitirVoltar) {
            if (voltarParaActivity != null) {
                if (voltarParaActivityParametro != null) {
                    iniciarIntentComParametros(voltarParaActivity, voltarParaActivityParametroNome, voltarParaActivityParametro);
                }
                else {
                    iniciarIntent(voltarParaActivity);
                }
            }
            else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // verificarLogin depends on this manager, so it only works after onCreate.
        _accountManager = AccountManager.get(this);
    }

    public void verificarLogin() {
        // This expects at least one account of the app's type to exist, since it reads the first
        // one.
        Account[] accounts = _accountManager.getAccountsByType("com.weldaza.doctorconsultoras");
        // Reads the JSON user that AuthenticatorActivity stored and makes it the current user in
        // UsuarioService.
        String usuarioEncontrado = _accountManager.getUserData(accounts[0], "USUARIO_LOGADO");
        Gson gson = new Gson();

        Usuario usuarioLogado = gson.fromJson(usuarioEncontrado, Usuario.class);
        UsuarioService.setUsuario(usuarioLogado);

        // Token expirado
        if (!DataUtils.compararData(usuarioLogado.getExpires(), DataUtils.getDateNow(),true)) {
            // When the expiry check fails, the account and the current user are removed and the
            // app returns to LogInActivity.
            _accountManager.removeAccount(accounts[0], null, null);
            UsuarioService.setUsuario(null);
            IntentUtils.exibirToaster(this, "Token expirado! Faça o login novamente.");
            iniciarIntent(LogInActivity.class);
        }
    }
}
