package com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign;

import com.weldaza.doctorconsultoras.domain.Integracoes.Assinatura;

/**
 * Signer of a ClickSign document. signature stays null until the signer has signed.
 */
public class Signatario {
    private String email;
    private String url;
    private Assinatura signature;

    public String getEmail() {
        return email;
    }

    public String getUrl() {
        return url;
    }

    public Assinatura getSignature() {
        return signature;
    }
}
