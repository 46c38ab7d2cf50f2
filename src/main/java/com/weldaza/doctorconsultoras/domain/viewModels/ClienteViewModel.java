/*
 * Write-only request body: it has setters only, so the screen fills it and the serializer reads
 * its private fields. validar is the one rule it keeps.
 */
package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.domain.enums.TipoCliente;

/**
 * Body of the lead POST (api/v1/cliente/lead).
 */
public class ClienteViewModel {
    private String nome;
    private String nomeFantasia;
    private String email;
    private String cpfCnpj;
    private String telefoneLead;
    private String cep;
    private TipoCliente tipoCliente;
    /**
     * A primitive, so it is false unless setLead(true) is called.
     */
    private boolean lead;

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public void setTelefoneLead(String telefoneLead) {
        this.telefoneLead = telefoneLead;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setTipoCliente(TipoCliente tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    public void setLead(boolean lead) {
        this.lead = lead;
    }

    /**
     * A lead needs a name and an e-mail; CPF/CNPJ and client type may still be empty.
     */
    public boolean validar() {
        // trim makes blank input fail: nome "Ana" with email "  " gives false, and so does a null
        // nome.
        return nome != null && !nome.trim().isEmpty()
                && email != null && !email.trim().isEmpty();
    }
}
