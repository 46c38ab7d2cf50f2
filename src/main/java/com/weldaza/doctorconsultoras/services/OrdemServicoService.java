/*
 * Singleton that wraps the service-order endpoints and holds one order under construction in a
 * static field shared by the quote screens. They fill it through criarOsUnidade, criarOsEndereco
 * and criarOsAtendente, then pass it to salvar or atualizar, and limparOrdemServico starts a fresh
 * empty one. Each network method creates the Retrofit interface, enqueues the call with the given
 * callback and returns the Call, so results arrive on the callback while the returned Call lets
 * the caller cancel it.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.OrdemServicoAPI;
import com.weldaza.doctorconsultoras.api.OrdemServicoItemAPI;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.ExclusaoOS;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.utils.deserializer.OrdemServicoDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Service order calls. It also holds the order (quote) in progress, shared by the quote screens.
 */
public class OrdemServicoService extends DataService {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OrdemServicoService instance;
    /**
     * Static, so every caller sees the same order; it starts as an empty OrdemServico.
     */
    private static OrdemServico ordemServico = new OrdemServico();

    public static OrdemServicoService getInstance(){
        if(instance == null){
            instance = new OrdemServicoService();
            // getData receives OrdemServico and its deserializer only when the instance is first
            // created, not on later calls.
            getData(OrdemServico.class, new OrdemServicoDeserializer());
        }
        return instance;
    }

    public static void limparOrdemServico(){
        // The old object is replaced rather than cleared, so a screen still holding a reference
        // keeps its values.
        ordemServico = new OrdemServico();
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    /**
     * Writes the static field, so the new order replaces the shared one for every screen.
     */
    public void setOrdemServico(OrdemServico ordemServico) {
        OrdemServicoService.ordemServico = ordemServico;
    }

    public void criarOsUnidade(Integer unidadeId){
        // Only the unit changes; the rest of the order is left as it was.
        ordemServico.setUnidadeId(unidadeId);
    }

    /**
     * Copies the address into the order; for an address with id 12 and clienteId 5 the order gets
     * enderecoClienteId 12 and clienteId 5. The address's descricao and observacao are not copied.
     */
    public void criarOsEndereco(Endereco endereco){
        ordemServico.setClienteId(endereco.getClienteId());
        ordemServico.setEnderecoClienteId(endereco.id);
        ordemServico.setLogradouro(endereco.getLogradouro());
        ordemServico.setNumero(endereco.getNumero());
        ordemServico.setComplemento(endereco.getComplemento());
        ordemServico.setReferencia(endereco.getReferencia());
        ordemServico.setBairro(endereco.getBairro());
        ordemServico.setCidade(endereco.getCidade());
        ordemServico.setEstado(endereco.getEstado());
        ordemServico.setPais(endereco.getPais());
        ordemServico.setCep(endereco.getCep());
        ordemServico.setLatitude(endereco.getLatitude());
        ordemServico.setLongitude(endereco.getLongitude());
    }

    /**
     * Without an attendant, the logged user is the attendant.
     */
    public void criarOsAtendente(Usuario atendente){
        // A null argument falls back to the logged user, so the order always gets some attendant
        // id from a Usuario.
        if(atendente == null){
            atendente = UsuarioService.getUsuario();
        }
        ordemServico.setAtendenteId(atendente.getId());
    }

    /**
     * Lists a client's orders.
     */
    public Call<List<OrdemServico>> get(Callback<List<OrdemServico>> callback, int clienteId){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        // The literal "cliente" is passed with the id to select the by-client listing.
        Call<List<OrdemServico>> call = api.get("cliente", clienteId);
        call.enqueue(callback);
        return call;
    }

    public Call<OrdemServico> obterOSPorId(Callback<OrdemServico> callback, int id){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<OrdemServico> call = api.obterOSPorId(id);
        call.enqueue(callback);
        return call;
    }

    /**
     * The ordemServico parameter shadows the static field, so the shared order is sent only when
     * the caller passes it in.
     */
    public Call<OrdemServico> salvar(Callback<OrdemServico> callback, OrdemServico ordemServico){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<OrdemServico> call = api.salvar(ordemServico);
        call.enqueue(callback);
        return call;
    }

    public Call<OrdemServico> atualizar(Callback<OrdemServico> callback, OrdemServico ordemServico){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<OrdemServico> call = api.atualizar(ordemServico);
        call.enqueue(callback);
        return call;
    }

    /**
     * Item deletion goes through OrdemServicoItemAPI, not OrdemServicoAPI, and only needs the item
     * id.
     */
    public Call<OrdemServicoItem> excluirItemPorId(Callback<OrdemServicoItem> callback, int ordemServicoItemId){
        OrdemServicoItemAPI api = retrofit.create(OrdemServicoItemAPI.class);
        Call<OrdemServicoItem> call = api.excluirItemPorId(ordemServicoItemId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The coupon is applied by code to an order id; the reply is the whole order, so the caller
     * can replace its copy, including the recomputed values.
     */
    public Call<OrdemServico> ativarCupomDesconto(Callback<OrdemServico> callback, String codigo, int ordemServicoId){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<OrdemServico> call = api.ativarCupomDesconto(codigo, ordemServicoId);
        call.enqueue(callback);
        return call;
    }

    /**
     * Removes the coupon by order id alone, with the updated order as the reply.
     */
    public Call<OrdemServico> desativarCupomDesconto(Callback<OrdemServico> callback, int ordemServicoId){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<OrdemServico> call = api.desativarCupomDesconto(ordemServicoId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The literal "naofechou" is passed with the ExclusaoOS body, and the reply is typed
     * ExclusaoOS as well.
     */
    public Call<ExclusaoOS> naoFechou(Callback<ExclusaoOS> callback, ExclusaoOS exclusaoOS){
        OrdemServicoAPI api = retrofit.create(OrdemServicoAPI.class);
        Call<ExclusaoOS> call = api.naoFechou("naofechou", exclusaoOS);
        call.enqueue(callback);
        return call;
    }
}
