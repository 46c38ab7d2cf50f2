package com.weldaza.doctorconsultoras.domain.viewModels;

import com.weldaza.doctorconsultoras.domain.OrdemServico;

/**
 * Body of POST and PUT api/v1/ordemservico: the order's own fields, without client, items, coupon
 * or the values the server computes.
 */
public class OrdemServicoViewModel {
    private int id;
    private int unidadeId;
    private int clienteId;
    private int enderecoClienteId;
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
    private Double latitude;
    private Double longitude;
    private String observacao;

    public OrdemServicoViewModel(OrdemServico os) {
        id = os.id;
        unidadeId = os.getUnidadeId();
        clienteId = os.getClienteId();
        enderecoClienteId = os.getEnderecoClienteId();
        atendenteId = os.getAtendenteId();
        logradouro = os.getLogradouro();
        numero = os.getNumero();
        complemento = os.getComplemento();
        referencia = os.getReferencia();
        bairro = os.getBairro();
        cidade = os.getCidade();
        estado = os.getEstado();
        pais = os.getPais();
        cep = os.getCep();
        latitude = os.getLatitude();
        longitude = os.getLongitude();
        observacao = os.getObservacao();
    }
}
