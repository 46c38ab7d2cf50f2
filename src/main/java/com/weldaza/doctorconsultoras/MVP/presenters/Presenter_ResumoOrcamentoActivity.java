/*
 * Presenter for the budget summary screen, created with a view and a listener. Apart from menu
 * handling, each method starts one asynchronous request through a singleton service: cancelling
 * the order, loading the client, order, lead address or cancellation reasons, deleting an item,
 * switching a discount coupon on or off, or updating addresses. It reports the outcome through one
 * of three listener callbacks: success, which usually carries the response body; a non-2xx HTTP
 * response; or a transport failure. It keeps no state beyond the two constructor arguments, so
 * calls can be made in any order and may overlap.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.views.BaseActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.ExclusaoOS;
import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity.IPresenter_ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity.IView_ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.services.ClienteExistenteService;
import com.weldaza.doctorconsultoras.services.EnderecoService;
import com.weldaza.doctorconsultoras.services.MotivoCancelamentoService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Although it extends BaseActivity, it is built with a constructor, and its results go out through
 * the listener rather than its own screen.
 */
public class Presenter_ResumoOrcamentoActivity extends BaseActivity implements IPresenter_ResumoOrcamentoActivity {

    /**
     * The view must also be an Activity instance, because the home-button handler casts it to one;
     * any other implementation throws ClassCastException there.
     */
    private IView_ResumoOrcamentoActivity activity;
    /**
     * Receives every result. No method checks it for null, so a null listener fails on the first
     * callback.
     */
    private IPresenter_ResumoOrcamentoActivityListener listener;

    public Presenter_ResumoOrcamentoActivity(IView_ResumoOrcamentoActivity activity, IPresenter_ResumoOrcamentoActivityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Returns true for every item, so all menu selections count as handled, even ones that match
     * no branch.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

            if (item.getItemId() == android.R.id.home) {
                IntentUtils.iniciarIntent((Activity) activity, IdentificacaoClienteActivity.class);
                // Finishing after starting client identification takes the summary screen off the
                // back stack, so Back from that screen does not return here.
                activity.finish();
            }

        return true;
    }

    @Override
    public void cancelarOS(ExclusaoOS exclusaoOS) {
        // Both checks must pass before any request is sent: the record must be non-null and its
        // description non-empty. A null description throws NullPointerException here. An empty one
        // is reported through onCancelamentoOSNaoSucedida, the same callback used when the server
        // refuses.
        if (exclusaoOS != null && exclusaoOS.getDescricao().length()>0){
            // The response body is ignored. Only the HTTP status decides between the success and
            // refusal callbacks.
            OrdemServicoService.getInstance().naoFechou(new Callback<ExclusaoOS>() {
                @Override
                public void onResponse(Call<ExclusaoOS> call, Response<ExclusaoOS> response) {

                    if (response.isSuccessful()){
                        listener.onCancelamentoOSSucedida();
                    }else {
                        listener.onCancelamentoOSNaoSucedida();
                    }

                }

                @Override
                public void onFailure(Call<ExclusaoOS> call, Throwable t) {
                    // Network or conversion errors land here, separate from a server refusal, so
                    // the view can show a different message.
                    listener.onCancelamentoOSError();
                }
            },exclusaoOS);
        }else{
            listener.onCancelamentoOSNaoSucedida();
        }
    }

    @Override
    public void obterClientePorId(int id) {
        // No iniciandoRequisicao notice is sent before this request, so the view shows no loading
        // message for it.
        ClienteExistenteService.getInstance().obterClientePorId(new Callback<Cliente>() {
            @Override
            public void onResponse(Call<Cliente> call, Response<Cliente> response) {
                if (response.isSuccessful()){
                    // A successful response can still have a null body, for example HTTP 204, and
                    // it is passed on unchanged.
                    Cliente cliente = response.body();
                    listener.onClienteExistenteLoaded(cliente);
                }else {
                    listener.onClienteExistenteNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<Cliente> call, Throwable t) {
                listener.onClienteExistenteError();
            }
        },id);
    }

    @Override
    public void obterOrdemServicoPorId(int id) {

        // The loading notice goes out before the request. The presenter never clears it, so each
        // of the three outcome callbacks must dismiss it in the view.
        listener.iniciandoRequisicao("OBTENDO OS! AGUARDE");

        OrdemServicoService.getInstance().obterOSPorId(new Callback<OrdemServico>() {
            @Override
            public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {

                if (response.isSuccessful()){
                    OrdemServico ordemServico = response.body();
                    listener.onOrdemServicoLoaded(ordemServico);
                }else {
                    listener.onOrdemServicoNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<OrdemServico> call, Throwable t) {
                listener.onOrdemServicoLoadError();
            }
        },id);
    }

    @Override
    public void excluirItemPorId(int id) {

        listener.iniciandoRequisicao("EXCLUINDO ITEM! AGUARDE");

        // Only the status matters here. The returned item body is discarded, and the view has to
        // reload the order to see the change.
        OrdemServicoService.getInstance().excluirItemPorId(new Callback<OrdemServicoItem>() {
            @Override
            public void onResponse(Call<OrdemServicoItem> call, Response<OrdemServicoItem> response) {

                if (response.isSuccessful()){
                    listener.onExclusaoItemSucessful();
                }else {
                    listener.onExclusaoItemNotSucessful();
                }

            }

            @Override
            public void onFailure(Call<OrdemServicoItem> call, Throwable t) {
                listener.onExclusaoItemError();
            }
        },id);

    }

    @Override
    public void obterMotivoCancelamentoOS() {
        // Takes no filter. The list from the body is forwarded as is, so it may be empty or null.
        MotivoCancelamentoService.getInstance().obterListaMotivoCancelamento(new Callback<List<MotivoCancelamento>>() {
            @Override
            public void onResponse(Call<List<MotivoCancelamento>> call, Response<List<MotivoCancelamento>> response) {
                if (response.isSuccessful()){
                    List<MotivoCancelamento> lista = response.body();
                    listener.onMotivoCancelamentoLoaded(lista);
                }else {
                    listener.onMotivoCancelamentoNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<List<MotivoCancelamento>> call, Throwable t) {
                listener.onMotivoCancelamentoLoadError();
            }
        });
    }

    @Override
    public void ativarCupom(String codigo,int ordemServicoId) {
        // Sends the coupon code together with the order id. On success the listener receives the
        // order as the server returns it, not a locally changed copy.
        OrdemServicoService.getInstance().ativarCupomDesconto(new Callback<OrdemServico>() {
            @Override
            public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {
                if (response.isSuccessful()){
                    OrdemServico ordemServico = response.body();
                    listener.onAtivarCupomSucessFul(ordemServico);
                }else {
                    listener.onAtivarCupomNotSucessFul();
                }
            }

            @Override
            public void onFailure(Call<OrdemServico> call, Throwable t) {
                listener.onAtivarCupomError();
            }
        },codigo,ordemServicoId);
    }

    @Override
    public void desativarCupom(int ordemServicoId) {
        // Counterpart of ativarCupom. It needs only the order id, and its result reaches the
        // listener the same way.
        OrdemServicoService.getInstance().desativarCupomDesconto(new Callback<OrdemServico>() {
            @Override
            public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {
                if (response.isSuccessful()){
                    OrdemServico ordemServico = response.body();
                    listener.onDesativarCupomSucessFul(ordemServico);
                }else {
                    listener.onDesativarCupomNotSucessFul();
                }
            }

            @Override
            public void onFailure(Call<OrdemServico> call, Throwable t) {
                listener.onDesativarCupomError();
            }
        },ordemServicoId);
    }

    @Override
    public void atualizarEnderecoLead(EnderecoViewModel enderecoViewModel) {
        // Validation runs locally before any request. An invalid model is reported as "Endereço
        // inválido", and a server refusal as "Dados inválidos". Both use the same callback, so
        // only the message tells them apart. A null model throws NullPointerException here.
        if (enderecoViewModel.validar()){
            // The loading notice is sent only once validation has passed, so a local rejection
            // never shows a loading message.
            listener.iniciandoRequisicao("ATUALIZANDO ENDEREÇO");
            EnderecoService.getInstance().atualizarEndereco(new Callback<Endereco>() {
                @Override
                public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                    if (response.isSuccessful()){
                        Endereco endereco = response.body();
                        listener.onAtualizacaoEnderecoSucessful(endereco);
                    }else {
                        listener.onAtualizacaoEnderecoNotSucessful("Dados inválidos");
                    }
                }

                @Override
                public void onFailure(Call<Endereco> call, Throwable t) {
                    listener.onAtualizacaoEnderecoError();
                }
            },enderecoViewModel);
        }else {
            listener.onAtualizacaoEnderecoNotSucessful("Endereço inválido");
        }
    }

    @Override
    public void atualizarEnderecoOS(OrdemServico ordemServico) {
        // Sends the whole order object, not just its address fields, through the same atualizar
        // call the service-selection presenter uses for orders that already exist.
        OrdemServicoService.getInstance().atualizar(new Callback<OrdemServico>() {
            @Override
            public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {
                if (response.isSuccessful()){
                    // The listener gets the server's copy, not the argument.
                    OrdemServico ordemServicoAtualizada = response.body();
                    listener.onAtualizacaoOrdemServicoSucessful(ordemServicoAtualizada);
                }else {
                    listener.onAtualizacaoOrdemServicoNotSucessful();
                }
            }

            @Override
            public void onFailure(Call<OrdemServico> call, Throwable t) {
                listener.onAtualizacaoOrdemServicoError();
            }
        },ordemServico);
    }

    @Override
    public void obterEnderecoLead(int id) {
        // No loading notice is sent before this request.
        EnderecoService.getInstance().obterEnderecoPorId(new Callback<Endereco>() {
            @Override
            public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                if (response.isSuccessful()){
                    Endereco endereco = response.body();
                    listener.onEnderecoLeadLoaded(endereco);
                }else{
                    listener.onEnderecoLeadNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<Endereco> call, Throwable t) {
                listener.onEnderecoLeadError();
            }
        },id);
    }

    /**
     * Each operation has its own success, non-success and error callbacks. The only shared
     * callback is iniciandoRequisicao.
     */
    public interface IPresenter_ResumoOrcamentoActivityListener {

        void onCancelamentoOSSucedida();
        void onCancelamentoOSNaoSucedida();
        void onCancelamentoOSError();
        void onClienteExistenteLoaded(Cliente cliente);
        void onClienteExistenteNotLoaded();
        void onClienteExistenteError();
        /**
         * Used by three operations. The message text is the only thing that tells the view which
         * request has started.
         */
        void iniciandoRequisicao(String mensagem);
        void onOrdemServicoLoaded(OrdemServico ordemServico);
        void onOrdemServicoNotLoaded();
        void onOrdemServicoLoadError();
        void onExclusaoItemSucessful();
        void onExclusaoItemError();
        void onExclusaoItemNotSucessful();
        void onMotivoCancelamentoLoaded(List<MotivoCancelamento> lista);
        void onMotivoCancelamentoNotLoaded();
        void onMotivoCancelamentoLoadError();
        void onAtivarCupomSucessFul(OrdemServico ordemServico);
        void onAtivarCupomNotSucessFul();
        void onAtivarCupomError();
        void onDesativarCupomSucessFul(OrdemServico ordemServico);
        void onDesativarCupomNotSucessFul();
        void onDesativarCupomError();
        void onAtualizacaoEnderecoSucessful(Endereco endereco);
        void onAtualizacaoEnderecoNotSucessful(String message);
        void onAtualizacaoEnderecoError();
        void onAtualizacaoOrdemServicoSucessful(OrdemServico ordemServico);
        void onAtualizacaoOrdemServicoNotSucessful();
        void onAtualizacaoOrdemServicoError();
        void onEnderecoLeadLoaded(Endereco endereco);
        void onEnderecoLeadNotLoaded();
        void onEnderecoLeadError();

    }
}
