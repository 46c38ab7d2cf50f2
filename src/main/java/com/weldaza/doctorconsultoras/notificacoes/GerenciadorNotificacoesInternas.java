/*
 * Process-wide queue of in-app notifications, held in one static list. Producers add entries at
 * the tail, a consumer removes them from the head one at a time, and a counter reports how many
 * queued entries are blocking. Every caller shares the same list through getInstance.
 */
package com.weldaza.doctorconsultoras.notificacoes;

import com.weldaza.doctorconsultoras.domain.NotificacaoInterna;

import java.util.ArrayList;
import java.util.List;

public class GerenciadorNotificacoesInternas {
    private static GerenciadorNotificacoesInternas instance;
    private static List<NotificacaoInterna> notificacaoInternaList;

    /**
     * The first call creates both the instance and the list. Later calls find the list set and
     * return the same instance, so entries persist from one caller to the next.
     */
    public static GerenciadorNotificacoesInternas getInstance(){
        if(notificacaoInternaList == null){
            instance = new GerenciadorNotificacoesInternas();
        }
        if(notificacaoInternaList == null){
            notificacaoInternaList = new ArrayList<>();
        }
        return instance;
    }

    public void adicionarNotificacao(NotificacaoInterna notificacaoInterna){
        notificacaoInternaList.add(notificacaoInterna);
    }

    public void adicionarNotificacao(String tipo, String mensagem, boolean impeditiva){
        notificacaoInternaList.add(new NotificacaoInterna(tipo, mensagem, impeditiva));
    }

    /**
     * Removes entries from the head, so they come out in the order they were added. Returns null
     * when the queue is empty.
     */
    public NotificacaoInterna obterProximaNotificacaoInterna(){
        if(notificacaoInternaList.size() > 0){
            NotificacaoInterna notificacaoInterna = notificacaoInternaList.get(0);
            notificacaoInternaList.remove(0);
            return notificacaoInterna;
        }
        return null;
    }

    public int obterQuantidadeNotificacoesImpeditivas(){
        int qtd = 0;
        for(NotificacaoInterna notificacaoInterna : notificacaoInternaList){
            if(notificacaoInterna.isImpeditiva()){
                qtd++;
            }
        }
        return qtd;
    }

    /**
     * Returns the field itself, not a copy, so any change the caller makes alters the queue.
     */
    public List<NotificacaoInterna> obterNotificacaoInternaList(){
        return notificacaoInternaList;
    }

    public void  limparNotificacoesInternas(){
        notificacaoInternaList.clear();
    }
}
