/*
 * Wraps one Documento in a field named document, which stays null until setDocument is called.
 */
package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

public class PegarDocumento {
    private Documento document;

    public Documento getDocument() {
        return document;
    }

    public void setDocument(Documento document) {
        this.document = document;
    }
}
