/*
 * Combines token and expires strings with a user's full record and account settings in one object.
 * Most user accessors forward to the UsuarioDados held in dadosCompleto, and the account accessors
 * forward to dadosAccountManager, so this class stores none of those values itself. Callers must
 * call setDadosCompleto first: until then that field is null and every forwarding method throws
 * NullPointerException. validar checks only the stored email through OperacoesString.validarEmail.
 */
package com.weldaza.doctorconsultoras.domain;

import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.utils.OperacoesString;

import java.util.UUID;

public class Usuario extends BaseEntity{

    private String token;
    private String expires;
    private dadosParaLocalStorage dadosParaLocalStorage;
    /**
     * Backs every user-data accessor below; it is null on a new instance, and setDadosCompleto
     * stores the given reference, so later changes made through either reference are seen by both.
     */
    private UsuarioDados dadosCompleto;
    /**
     * Unlike dadosCompleto it starts with a fresh AccountManagerData, so the account accessors
     * work on a new instance; passing null to setDadosAccountManager or assigning null to this
     * public field makes them throw NullPointerException.
     */
    public AccountManagerData dadosAccountManager = new AccountManagerData();

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public com.weldaza.doctorconsultoras.domain.dadosParaLocalStorage getDadosParaLocalStorage() {
        return dadosParaLocalStorage;
    }

    public void setDadosParaLocalStorage(com.weldaza.doctorconsultoras.domain.dadosParaLocalStorage dadosParaLocalStorage) {
        this.dadosParaLocalStorage = dadosParaLocalStorage;
    }

    public UsuarioDados getDadosCompleto() {
        return dadosCompleto;
    }

    public void setDadosCompleto(UsuarioDados dadosCompleto) {
        this.dadosCompleto = dadosCompleto;
    }

    public AccountManagerData getDadosAccountManager() {
        return this.dadosAccountManager;
    }

    public void setDadosAccountManager(AccountManagerData dadosAccountManager) {
        this.dadosAccountManager = dadosAccountManager;
    }

    /**
     * Read-only here: there is no setId, so within this class the id cannot be changed, only
     * through the UsuarioDados object itself.
     */
    public int getId() {
        return dadosCompleto.getId();
    }

    public String getNomeUsuario() {
        return dadosCompleto.getNomeUsuario();
    }

    public void setNomeUsuario(String nomeUsuario) {
        dadosCompleto.setNomeUsuario(nomeUsuario);
    }

    public String getCPF() {
        return dadosCompleto.getCPF();
    }

    public void setCPF(String CPF) {
        dadosCompleto.setCPF(CPF);
    }

    public String getSenha() {
        return dadosCompleto.getSenha();
    }

    public void setSenha(String senha) {
        dadosCompleto.setSenha(senha);
    }

    public String getEmail() {
        return dadosCompleto.getEmail();
    }

    public void setEmail(String email) {
        dadosCompleto.setEmail(email);
    }

    public String getUrlFoto() {
        return dadosCompleto.getUrlFoto();
    }

    public void setUrlFoto(String urlFoto) {
        dadosCompleto.setUrlFoto(urlFoto);
    }

    public String getUltimoAcesso() {
        return dadosCompleto.getUltimoAcesso();
    }

    public void setUltimoAcesso(String ultimoAcesso) {
        dadosCompleto.setUltimoAcesso(ultimoAcesso);
    }

    public boolean isAtivo() {
        return dadosCompleto.isAtivo();
    }

    public void setAtivo(boolean ativo) {
        dadosCompleto.setAtivo(ativo);
    }

    public String getClains() {
        return dadosCompleto.getClains();
    }

    public void setClains(String clains) {
        dadosCompleto.setClains(clains);
    }

    public boolean isPrimeiroAcesso() {
        return dadosCompleto.isPrimeiroAcesso();
    }

    public void setPrimeiroAcesso(boolean primeiroAcesso) {
        dadosCompleto.setPrimeiroAcesso(primeiroAcesso);
    }

    public boolean isAlterarSenha() {
        return dadosCompleto.isAlterarSenha();
    }

    public void setAlterarSenha(boolean alterarSenha) {
        dadosCompleto.setAlterarSenha(alterarSenha);
    }

    public String getHoraInicioAcesso() {
        return dadosCompleto.getHoraInicioAcesso();
    }

    public void setHoraInicioAcesso(String horaInicioAcesso) {
        dadosCompleto.setHoraInicioAcesso(horaInicioAcesso);
    }

    public String getHoraFimAcesso() {
        return dadosCompleto.getHoraFimAcesso();
    }

    public void setHoraFimAcesso(String horaFimAcesso) {
        dadosCompleto.setHoraFimAcesso(horaFimAcesso);
    }

    public int getUnidadeId() {
        return dadosCompleto.getUnidadeId();
    }

    public void setUnidadeId(int unidadeId) {
        dadosCompleto.setUnidadeId(unidadeId);
    }

    /**
     * Renames the record's GUID accessors to getGuid and setGuid; the value is the same UUID
     * object.
     */
    public UUID getGuid() {
        return dadosCompleto.getGUID();
    }

    public void setGuid(UUID guid) {
        dadosCompleto.setGUID(guid);
    }

    /**
     * These three accessor pairs read dadosAccountManager again on each call, so replacing it
     * through the setter or the public field redirects them.
     */
    public String getAccountType(){
        return this.dadosAccountManager.getAccountType();
    }
    public void setAccountType (String accountType){
        this.dadosAccountManager.setAccountType(accountType);
    }

    public String getAuthTokenType(){
        return this.dadosAccountManager.getAuthTokenType();
    }

    public void setAuthTokenType (String authTokenType){
        this.dadosAccountManager.setAuthTokenType(authTokenType);
    }

    public String getAccountName(){
        return this.dadosAccountManager.getAccountName();
    }
    public void setAccountName (String accountName){
        this.dadosAccountManager.setAccountName(accountName);
    }

    /**
     * Returns whatever OperacoesString.validarEmail reports for the stored email; no other field
     * is checked, and dadosCompleto must already be set.
     */
    public boolean validar(){
        return OperacoesString.validarEmail(dadosCompleto.getEmail());
    }
}
