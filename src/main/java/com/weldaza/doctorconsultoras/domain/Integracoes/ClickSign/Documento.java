package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

import java.util.List;

/**
 * ClickSign document as returned by the documents API. folder_id is kept as text; Gson also fills it
 * from a JSON number.
 */
public class Documento extends DocumentoBase {
    private String key;
    private String filename;
    private String folder_id;
    private List<Signatario> signers;

    public String getKey() {
        return key;
    }

    public String getFilename() {
        return filename;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public List<Signatario> getSigners() {
        return signers;
    }
}
