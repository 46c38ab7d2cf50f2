/*
 * Adds customer criteria to BaseFilter, with tipoCliente kept as a raw int instead of the
 * TipoCliente enum and lead defaulting to false.
 */
package com.weldaza.doctorconsultoras.domain.filters;

public class ClienteFilter extends BaseFilter {
    public boolean lead;

    public int tipoCliente;

    public String cpfCnpj;

    public String nome;

    public String nomeFantasia;

    public String telefone;

    public String email;

    public String cep;
}
