/*
 * Wraps one DocumentoBase in a field named document, so the document is nested under that key when
 * the wrapper is serialized.
 */
package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

public class PostarDocumento {
    private DocumentoBase document;

    public DocumentoBase getDocument() {
        return document;
    }

    public void setDocument(DocumentoBase document) {
        this.document = document;
    }
}
