/*
 * Mirrors the UsuarioDados fields as public lowerCamel fields with no methods, so values are read
 * and written directly; guid is a java.util.UUID.
 */
package com.weldaza.doctorconsultoras.domain.EntityAux;

import java.util.UUID;

public class JsonDadosUsuario {
    public int id;
    public String nomeUsuario;
    public String cpf;
    public String senha;
    public String email;
    public String urlFoto;
    public String ultimoAcesso;
    public boolean ativo;
    public String clains;
    public boolean primeiroAcesso;
    public boolean alterarSenha;
    public String horaInicioAcesso;
    public String horaFimAcesso;
    public int unidadeId;
    public UUID guid;
}
