/*
 * Holds the order's unit, client, address and attendant ids plus a copy of the address text and
 * coordinates. OrdemServicoService fills the shared order step by step through criarOsUnidade,
 * criarOsEndereco and criarOsAtendente before it is saved or updated. There is no validation here,
 * so any field may still be 0 or null when the body is sent.
 */
package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.domain.BaseEntity;

/**
 * Body of POST and PUT api/v1/ordemservico: the order's own fields, without client, items, coupon
 * or the values the server computes, which OrdemServico adds. Retrofit writes the body by this
 * declared type, so an OrdemServico sent as it carries only these and BaseEntity's fields.
 */
public class OrdemServicoViewModel extends BaseEntity {
    /**
     * The int ids read 0 until set, which is also the value a body carries for a step that was
     * skipped.
     */
    private int unidadeId;
    private int clienteId;
    /**
     * enderecoClienteId points at the client's saved address, while the text fields below are a
     * copy taken when the address is chosen. Later edits to that address do not reach the order
     * unless criarOsEndereco runs again.
     */
    private int enderecoClienteId;
    /**
     * atendenteId is the only boxed id, so it can be sent as null when no attendant was set.
     */
    private Integer atendenteId;
    private String logradouro;
    private String numero;
    private String complemento;
    private String referencia;
    private String bairro;
    private String cidade;
    private String estado;
    private String pais;
    private String cep;
    /**
     * The coordinates are boxed and stay null when the chosen address had none.
     */
    private Double latitude;
    private Double longitude;
    /**
     * criarOsEndereco does not set observacao, so it only changes through setObservacao.
     */
    private String observacao;

    public int getUnidadeId() {
        return unidadeId;
    }

    public void setUnidadeId(int unidadeId) {
        this.unidadeId = unidadeId;
    }

    public int getClienteId() {
        return clienteId;
    }

    public void setClienteId(int clienteId) {
        this.clienteId = clienteId;
    }

    public int getEnderecoClienteId() {
        return enderecoClienteId;
    }

    public void setEnderecoClienteId(int enderecoClienteId) {
        this.enderecoClienteId = enderecoClienteId;
    }

    public Integer getAtendenteId() {
        return atendenteId;
    }

    public void setAtendenteId(Integer atendenteId) {
        this.atendenteId = atendenteId;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCidade() {
        return cidade;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
