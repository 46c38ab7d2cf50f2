package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

import java.util.List;

/**
 * Wrapper of the document list, under the field documents.
 */
public class Documentos {
    private List<Documento> documents;

    public List<Documento> getDocuments() {
        return documents;
    }
}
