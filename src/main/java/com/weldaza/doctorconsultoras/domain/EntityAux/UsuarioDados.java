/*
 * Holds a user record's fields as a mutable bean: each private field has one getter and one setter
 * that return or store the value unchanged, with no validation. Usuario keeps one instance and
 * forwards most of its own accessors to it, so values set through either class land here.
 * Primitive fields start at false or 0 and the rest at null until set.
 */
package com.weldaza.doctorconsultoras.domain.EntityAux;

import java.util.UUID;

public class UsuarioDados {
    /**
     * Field names start with a capital letter, so setters whose parameter differs in case assign
     * directly, while setCPF and setGUID reuse the field name and need this.
     */
    private int Id;
    private String NomeUsuario;
    private String CPF;
    private String Senha;
    private String Email;
    private String UrlFoto;
    /**
     * UltimoAcesso, HoraInicioAcesso and HoraFimAcesso are plain Strings, so no date or time
     * format is enforced here.
     */
    private String UltimoAcesso;
    private boolean Ativo;
    private String Clains;
    private boolean PrimeiroAcesso;
    private boolean AlterarSenha;
    private String HoraInicioAcesso;
    private String HoraFimAcesso;
    private int UnidadeId;
    private UUID GUID;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getNomeUsuario() {
        return NomeUsuario;
    }

    public void setNomeUsuario(String nomeUsuario) {
        NomeUsuario = nomeUsuario;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String CPF) {
        this.CPF = CPF;
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getUrlFoto() {
        return UrlFoto;
    }

    public void setUrlFoto(String urlFoto) {
        UrlFoto = urlFoto;
    }

    public String getUltimoAcesso() {
        return UltimoAcesso;
    }

    public void setUltimoAcesso(String ultimoAcesso) {
        UltimoAcesso = ultimoAcesso;
    }

    public boolean isAtivo() {
        return Ativo;
    }

    public void setAtivo(boolean ativo) {
        Ativo = ativo;
    }

    public String getClains() {
        return Clains;
    }

    public void setClains(String clains) {
        Clains = clains;
    }

    public boolean isPrimeiroAcesso() {
        return PrimeiroAcesso;
    }

    public void setPrimeiroAcesso(boolean primeiroAcesso) {
        PrimeiroAcesso = primeiroAcesso;
    }

    public boolean isAlterarSenha() {
        return AlterarSenha;
    }

    public void setAlterarSenha(boolean alterarSenha) {
        AlterarSenha = alterarSenha;
    }

    public String getHoraInicioAcesso() {
        return HoraInicioAcesso;
    }

    public void setHoraInicioAcesso(String horaInicioAcesso) {
        HoraInicioAcesso = horaInicioAcesso;
    }

    public String getHoraFimAcesso() {
        return HoraFimAcesso;
    }

    public void setHoraFimAcesso(String horaFimAcesso) {
        HoraFimAcesso = horaFimAcesso;
    }

    public int getUnidadeId() {
        return UnidadeId;
    }

    public void setUnidadeId(int unidadeId) {
        UnidadeId = unidadeId;
    }

    /**
     * Usuario exposes this value through getGuid and setGuid.
     */
    public UUID getGUID() {
        return GUID;
    }

    public void setGUID(UUID GUID) {
        this.GUID = GUID;
    }
}
