/*
 * Mutable address record with one getter and setter per field and no checks of its own; its id
 * comes from BaseEntity. OrdemServicoService.criarOsEndereco copies clienteId, id and the location
 * fields into the order in progress, and EnderecoViewModel adds the address type and the
 * validation applied before saving.
 */
package com.weldaza.doctorconsultoras.domain;

/**
 * Client address as returned by the address endpoints.
 */
public class Endereco extends BaseEntity {
    /**
     * A primitive int, so an address not yet tied to a client reads 0, which
     * EnderecoViewModel.validar rejects.
     */
    private int clienteId;
    /**
     * descricao is the address's own label; it is not copied into an order by criarOsEndereco.
     */
    private String descricao;
    private String logradouro;
    private String numero;
    private String complemento;
    private String referencia;
    /**
     * cep is free text; nothing here strips punctuation or checks its digits.
     */
    private String cep;
    private String bairro;
    private String cidade;
    /**
     * estado is plain text with no length or form enforced here.
     */
    private String estado;
    private String pais;
    /**
     * observacao belongs to the address and is not copied into the order, which has its own
     * observacao.
     */
    private String observacao;
    /**
     * Defaults to false when never set or absent from the JSON.
     */
    private boolean principal;
    /**
     * Latitude and longitude are boxed so that an address without coordinates stays null instead
     * of 0.0, which would be a real point; criarOsEndereco copies them as they are, null included.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Kept as text, so the code is stored exactly as received.
     */
    private String codigoIbge;

    public int getClienteId() {
        return clienteId;
    }

    public void setClienteId(int clienteId) {
        this.clienteId = clienteId;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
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

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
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

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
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

    public String getCodigoIbge() {
        return codigoIbge;
    }

    public void setCodigoIbge(String codigoIbge) {
        this.codigoIbge = codigoIbge;
    }
}
