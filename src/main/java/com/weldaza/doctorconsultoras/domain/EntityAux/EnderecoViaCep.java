/*
 * Read-only reply holder with getters only; localidade is the city and uf the state. Any field
 * missing from the reply stays null.
 */
package com.weldaza.doctorconsultoras.domain.EntityAux;

/**
 * Reply of ViaCEP (viacep.com.br/ws/{cep}/json/), with its own field names.
 */
public class EnderecoViaCep {
    private String logradouro;
    private String bairro;
    private String localidade;
    private String uf;
    private String ibge;

    public String getLogradouro() {
        return logradouro;
    }

    public String getBairro() {
        return bairro;
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getUf() {
        return uf;
    }

    public String getIbge() {
        return ibge;
    }
}
