/*
 * Small helpers for switching activities, showing toasts, and sending queued in-app notifications
 * to a snackbar.
 */
package com.weldaza.doctorconsultoras.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorSnackbar;

public class IntentUtils {

    public static void iniciarIntent(Activity activityPai, Class<?> proximaClasse) {
        Intent intent = new Intent(activityPai.getBaseContext(), proximaClasse);
        activityPai.startActivity(intent);
        // Finishing the caller removes it from the back stack, so Back from the new screen does
        // not return here.
        activityPai.finish();
    }

    public static void exibirToaster(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void mostrarNotificacoesInternas(View view) {
        // The queued list is shown first and cleared after that. Clearing first would show an
        // empty list, and not clearing would repeat the same messages on the next call.
        GerenciadorSnackbar.getInstance().mostrarSnackBar(GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(), view);
        /**Limpa a lista de notificações internas */
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
    }

}
