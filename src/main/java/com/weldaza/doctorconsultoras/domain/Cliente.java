/*
 * Adds the lead flag, marital status, birth date and the phone and address lists to ClienteBasico,
 * all read-only. dataNascimento stays text as received, and either list is null when the JSON
 * omits it.
 */
package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.enums.EstadoCivil;

import java.util.List;

/**
 * Full client, with its phones and addresses.
 */
public class Cliente extends ClienteBasico {
    private boolean lead;
    private EstadoCivil estadoCivil;
    private String dataNascimento;
    private List<Telefone> listaTelefones;
    private List<Endereco> enderecos;

    public boolean isLead() {
        return lead;
    }

    public EstadoCivil getEstadoCivil() {
        return estadoCivil;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public List<Telefone> getListaTelefones() {
        return listaTelefones;
    }

    public List<Endereco> getEnderecos() {
        return enderecos;
    }
}
