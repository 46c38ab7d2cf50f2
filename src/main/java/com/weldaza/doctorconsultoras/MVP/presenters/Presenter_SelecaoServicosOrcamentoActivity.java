/*
 * Presenter for the service-selection screen. It first gets a unit id, either from the server by
 * IBGE code or from a value passed in and checked locally. It then loads the item types for that
 * unit and saves the order. Saving creates or updates depending on the id of the order held by the
 * OrdemServicoService singleton, not on the order passed in. Results go to the listener, and the
 * view is used for its Context, for finishing and for navigation.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.content.Context;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.views.ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity.IPresenter_SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity.IView_SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.services.ItemTipoService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.services.UnidadeService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_SelecaoServicosOrcamentoActivity implements IPresenter_SelecaoServicosActivity {

    //Listener para passar informação pra a view
    private IPresenter_SelecaoServicosOrcamentoActivityListener listener;
    /**
     * The view must also be a Context, because getContext casts it.
     */
    private IView_SelecaoServicosActivity activity;

    public Presenter_SelecaoServicosOrcamentoActivity(IView_SelecaoServicosActivity activity,
                                                      IPresenter_SelecaoServicosOrcamentoActivityListener listener) {

        this.listener = listener;
        this.activity = activity;

    }

    @Override
    public Context getContext() {
        // Throws ClassCastException if the view implementation is not a Context.
        return (Context)activity;
    }

    /**
     * The two checks are separate ifs, not else-if, and true is returned for every item, so all
     * selections count as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            activity.finish();
        }

        if (id == R.id.btn_info_selecao_servicos) {

            // Opens the summary screen without finishing this one, so Back returns here.
            activity.iniciarIntent(ResumoOrcamentoActivity.class);

        }

        return true;

    }

    @Override
    public void obterListaItemTipo(int unidadeId) {

        listener.iniciandoRequisicao("Carregando os itens");

        ItemTipoService.getInstance().get(new Callback<List<ItemTipo>>() {
            @Override
            public void onResponse(Call<List<ItemTipo>> call, Response<List<ItemTipo>> response) {
                if (response.isSuccessful()) {
                    //Retorna a lista para a view
                    List<ItemTipo> items = response.body();
                    listener.onItensTipoCarregado(items);

                    // Order matters: the list is delivered first, then progress is hidden, then
                    // found or not found is signalled. An empty list therefore reaches
                    // onItensTipoCarregado before resultadosNaoEncontrados.
                    listener.exibirProgresso(false);

                    // Assumes the body is a non-null list. A null body throws NullPointerException
                    // here.
                    if (items.size() > 0) {
                        listener.resultadosEncontrados();
                    } else {
                        listener.resultadosNaoEncontrados();
                    }
                } else {
                    //Caso a response não tenha sido bem sucedida
                    listener.responseIsNotSuccessful(response.code());
                    listener.exibirProgresso(false);
                    listener.resultadosNaoEncontrados();
                }
            }

            @Override
            public void onFailure(Call<List<ItemTipo>> call, Throwable t) {
                //Caso o serviço de erro
                listener.onError(t.getMessage());
                // This branch does not call exibirProgresso(false), unlike the non-success branch,
                // so clearing the indicator after a failure depends on the listener's onError or
                // resultadosNaoEncontrados.
                listener.resultadosNaoEncontrados();
            }
        },unidadeId);

    }

    @Override
    public void obterUnidadeIdPorCodigoIbge(String codigoIbge) {

        listener.iniciandoRequisicao("Carregando itens");

        UnidadeService.getInstance().obterUnidadeIdPorCodigoIbge(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                // The body is read before the status check. For a non-2xx response Retrofit
                // returns null here, but the value is used only in the success branch.
                Integer unidadeId = response.body();

                if (response.isSuccessful()){
                    listener.onUnidadeCarregada(unidadeId);
                }else {
                    listener.responseIsNotSuccessful(response.code());
                    // Both overloads are called: first with the status code, then with the full
                    // response, so the listener can also read the error body.
                    listener.responseIsNotSuccessful(response);
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        },codigoIbge);

    }

    @Override
    public void definirUnidadeId(Integer unidadeId) {
        // Only positive ids are accepted. For example, 7 is passed on to onUnidadeCarregada, while
        // null, 0 or -3 produce onError("Unidade inválida").
        if (unidadeId != null && unidadeId > 0){
            listener.onUnidadeCarregada(unidadeId);
        }else {
            listener.onError("Unidade inválida");
        }
    }

    @Override
    public void salvarOrdemServico(OrdemServico ordemServico) {

        listener.iniciandoRequisicao("Carregando itens");

        // An id of 0 on the held order means it has not been saved yet, so salvar creates it. Any
        // other id, for example 15, sends the argument through atualizar. The choice depends on
        // the held order even when the argument is a different object.
        if (OrdemServicoService.getInstance().getOrdemServico().id == 0){
            OrdemServicoService.getInstance().salvar(new Callback<OrdemServico>() {
                @Override
                public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {

                    if (response.isSuccessful()){
                        OrdemServico orc = response.body();
                        listener.onOrdemServicoSalva(orc);
                    }else {
                        // Every refusal produces three callbacks in this order: status code, full
                        // response, then onErroAoSalvarOS.
                        listener.responseIsNotSuccessful(response.code());
                        listener.responseIsNotSuccessful(response);
                        listener.onErroAoSalvarOS();
                    }

                }

                @Override
                public void onFailure(Call<OrdemServico> call, Throwable t) {
                    // A transport failure passes only the exception message, which may be null,
                    // followed by the generic save-error callback.
                    listener.onError(t.getMessage());
                    listener.onErroAoSalvarOS();
                }
            },ordemServico);
        }else {
            OrdemServicoService.getInstance().atualizar(new Callback<OrdemServico>() {
                @Override
                public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response) {
                    if (response.isSuccessful()){
                        OrdemServico ordemServico = response.body();
                        listener.onOrdemServicoSalva(ordemServico);
                    }else {
                        listener.responseIsNotSuccessful(response.code());
                        listener.responseIsNotSuccessful(response);
                        listener.onErroAoSalvarOS();
                    }
                }

                @Override
                public void onFailure(Call<OrdemServico> call, Throwable t) {
                    listener.onError(t.getMessage());
                    listener.onErroAoSalvarOS();
                }
            },ordemServico);
        }

    }

    /**
     * Unlike the summary presenter's listener, this one shares its error and progress callbacks
     * across all operations.
     */
    public interface IPresenter_SelecaoServicosOrcamentoActivityListener {
        void onItensTipoCarregado(List<ItemTipo> items);

        void onError(String message);

        void exibirProgresso(boolean mostrar);

        void resultadosEncontrados();

        void resultadosNaoEncontrados();

        void responseIsNotSuccessful(int statusCode);

        void responseIsNotSuccessful(Response response);

        void onUnidadeCarregada(Integer unidadeId);

        void iniciandoRequisicao(String mensagem);

        void onOrdemServicoSalva(OrdemServico ordemServico);

        void onErroAoSalvarOS();
    }

}
