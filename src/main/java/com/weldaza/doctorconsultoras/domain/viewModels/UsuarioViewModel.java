package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.utils.OperacoesString;

import java.util.UUID;

/**
 * Body of PUT api/v1/usuarios. The field names are the JSON keys, the same as UsuarioDados.
 */
public class UsuarioViewModel {
    private int Id;
    private String NomeUsuario;
    private String CPF;
    private String Senha;
    private String Email;
    private String UrlFoto;
    private String UltimoAcesso;
    private boolean Ativo;
    private String Clains;
    private boolean PrimeiroAcesso;
    private boolean AlterarSenha;
    private String HoraInicioAcesso;
    private String HoraFimAcesso;
    private int UnidadeId;
    private UUID GUID;

    public void setId(int id) {
        Id = id;
    }

    public void setNomeUsuario(String nomeUsuario) {
        NomeUsuario = nomeUsuario;
    }

    public void setCPF(String CPF) {
        this.CPF = CPF;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setUrlFoto(String urlFoto) {
        UrlFoto = urlFoto;
    }

    public void setUltimoAcesso(String ultimoAcesso) {
        UltimoAcesso = ultimoAcesso;
    }

    public void setAtivo(boolean ativo) {
        Ativo = ativo;
    }

    public void setClains(String clains) {
        Clains = clains;
    }

    public void setPrimeiroAcesso(boolean primeiroAcesso) {
        PrimeiroAcesso = primeiroAcesso;
    }

    public void setAlterarSenha(boolean alterarSenha) {
        AlterarSenha = alterarSenha;
    }

    public void setHoraInicioAcesso(String horaInicioAcesso) {
        HoraInicioAcesso = horaInicioAcesso;
    }

    public void setHoraFimAcesso(String horaFimAcesso) {
        HoraFimAcesso = horaFimAcesso;
    }

    public void setUnidadeId(int unidadeId) {
        UnidadeId = unidadeId;
    }

    public void setGUID(UUID GUID) {
        this.GUID = GUID;
    }

    /**
     * Same rule as Usuario.validar: only the e-mail is checked.
     */
    public boolean validar() {
        return OperacoesString.validarEmail(Email);
    }
}
