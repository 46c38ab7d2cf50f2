package com.weldaza.doctorconsultoras.domain;

/**
 * Message queued for GerenciadorNotificacoesInternas. Impeditiva marks one that blocks the flow.
 */
public class NotificacaoInterna {
    private String tipo;
    private String mensagem;
    private boolean impeditiva;

    public NotificacaoInterna(String tipo, String mensagem, boolean impeditiva) {
        this.tipo = tipo;
        this.mensagem = mensagem;
        this.impeditiva = impeditiva;
    }

    public String getMensagem() {
        return mensagem;
    }

    public boolean isImpeditiva() {
        return impeditiva;
    }
}
