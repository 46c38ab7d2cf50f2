/*
 * Shows a batch of notifications as indefinite snackbars, one after another. Each bar's "entendi"
 * action triggers the next, and a counter held by the singleton tracks the position in the batch.
 */
package com.weldaza.doctorconsultoras.notificacoes;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.weldaza.doctorconsultoras.domain.NotificacaoInterna;

import java.util.ArrayList;
import java.util.List;

public class GerenciadorSnackbar {
    private static GerenciadorSnackbar instance;
    private List<Snackbar> snackbarList;
    private View view;
    private int quantNotificacoes;
    private int contador;

    /**
     * A batch restarts only because contador is reset here, so get the instance again before each
     * mostrarSnackBar.
     */
    public static GerenciadorSnackbar getInstance(){
        if(instance == null){
            instance = new GerenciadorSnackbar();
        }
        instance.contador = 0;
        return instance;
    }

    /**
     * Worked example with two notifications: the first call shows bar 0 and sets contador to 1. A
     * tap on the action shows bar 1 and sets it to 2. A further tap shows nothing and only raises
     * the counter.
     */
    private void mostrarMultiplosSnackBars(){
        if(contador < quantNotificacoes){
            Snackbar snackbar = snackbarList.get(contador);

            this.mostarSnackBar(snackbar);
        }
        contador++;
    }

    private void mostarSnackBar(Snackbar snackbar){
        snackbar.show();
    }

    public void mostrarSnackBar(List<NotificacaoInterna> notificacaoInternaList, View view){
        snackbarList = new ArrayList<>();
        quantNotificacoes = notificacaoInternaList.size();
        this.view = view;

        for(NotificacaoInterna notificacaoInterna : notificacaoInternaList){
            Snackbar snackbar = Snackbar.make(view, notificacaoInterna.getMensagem(), Snackbar.LENGTH_INDEFINITE).setAction("entendi", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mostrarMultiplosSnackBars();
                }
            });

            snackbarList.add(snackbar);
        }

        this.mostrarMultiplosSnackBars();
    }
}
