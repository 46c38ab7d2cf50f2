package com.weldaza.doctorconsultoras.domain;

/**
 * Client as returned by the identification search and by the lead save.
 */
public class ClienteBasico extends BaseEntity {
    private String nome;
    private String cpfCnpj;
    private String email;

    public String getNome() {
        return nome;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public String getEmail() {
        return email;
    }
}
