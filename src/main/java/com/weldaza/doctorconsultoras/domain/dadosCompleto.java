/*
 * Declares a package-private mutable bean for a user record with one plain getter and setter per
 * field and no checks. It has no Id, and keeps UltimoAcesso as a java.util.Date and the two access
 * hours as android.text.format.Time, where UsuarioDados uses Strings. Usuario's field named
 * dadosCompleto is typed UsuarioDados, not this class.
 */
package com.weldaza.doctorconsultoras.domain;

import android.text.format.Time;

import java.util.Date;
import java.util.UUID;

/**
 * Package-private, so only code in the domain package can name or create it.
 */
class dadosCompleto {
    private String NomeUsuario;
    private String CPF;
    private String Senha;
    private String Email;
    private String UrlFoto;
    /**
     * Held as a Date, so the getter hands out the same mutable object the setter received.
     */
    private Date UltimoAcesso;
    private boolean Ativo;
    private String Clains;
    private boolean PrimeiroAcesso;
    private boolean AlterarSenha;
    /**
     * android.text.format.Time objects are mutable and kept by reference, so changing one after
     * setting it changes this record too.
     */
    private Time HoraInicioAcesso;
    private Time HoraFimAcesso;
    /**
     * Primitive fields start at 0 or false; object fields start at null until set.
     */
    private int UnidadeId;
    private UUID GUID;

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

    public Date getUltimoAcesso() {
        return UltimoAcesso;
    }

    public void setUltimoAcesso(Date ultimoAcesso) {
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

    public Time getHoraInicioAcesso() {
        return HoraInicioAcesso;
    }

    public void setHoraInicioAcesso(Time horaInicioAcesso) {
        HoraInicioAcesso = horaInicioAcesso;
    }

    public Time getHoraFimAcesso() {
        return HoraFimAcesso;
    }

    public void setHoraFimAcesso(Time horaFimAcesso) {
        HoraFimAcesso = horaFimAcesso;
    }

    public int getUnidadeId() {
        return UnidadeId;
    }

    public void setUnidadeId(int unidadeId) {
        UnidadeId = unidadeId;
    }

    public UUID getGUID() {
        return GUID;
    }

    public void setGUID(UUID GUID) {
        this.GUID = GUID;
    }
}
