/*
 * Loads a client's Endereco and OrdemServico lists and deletes an Endereco through EnderecoService
 * and OrdemServicoService, reporting results to a listener. Both list loads share onError. For a
 * non-2xx status the message comes from HttpUtils.TratarErro, which uses the view as Context, and
 * for a failure it is the throwable's message. Deletion first calls iniciandoRequisicao and has
 * its own three callbacks. setView can replace the view after construction, which changes the
 * Context and the Activity used from then on.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity.IPresenter_PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity.IView_PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.services.EnderecoService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_PreOrcamentoActivity implements IPresenter_PreOrcamentoActivity{

    private IPresenter_PreOrcamentoActivityListener listener;
    /**
     * Cast to Activity for navigation and to Context for error text, so it must be an Activity at
     * runtime.
     */
    private IView_PreOrcamentoActivity activity;

    public Presenter_PreOrcamentoActivity(IView_PreOrcamentoActivity activity, IPresenter_PreOrcamentoActivityListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * onError has no marker of which list load failed, so the listener cannot tell Endereco errors
     * from OrdemServico errors.
     */
    public interface IPresenter_PreOrcamentoActivityListener{
        void onObterListaEnderecosLoaded(List<Endereco> result);
        void onError(String mensagem);
        void iniciandoRequisicao(String mensagem);
        void onExclusaoEnderecoSucessful();
        void onExclusaoEnderecoNotSucessful();
        void onExclusaoEnderecoError();
        void onObterListaOrdensServicoLoaded(List<OrdemServico> result);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            // Starts HomeActivity through IntentUtils; this presenter does not finish the current
            // view.
            IntentUtils.iniciarIntent((Activity) activity, HomeActivity.class);
            return true;
        }
        // True is returned for any item, so the menu system treats every selection as handled
        // here.
        return true;
    }


    @Override
    public void setView(IView_PreOrcamentoActivity activity) {
        // Later callbacks call getContext() when they run, so a view set here before a response
        // arrives is the one used to build its error text.
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return (Context)activity;
    }

    @Override
    public void obterListaEnderecos(int idCliente) {

        // The callback is passed first and the client id second.
        EnderecoService.getInstance().get(new Callback<List<Endereco>>() {
            @Override
            public void onResponse(Call<List<Endereco>> call, Response<List<Endereco>> response) {
                // Every HTTP response lands here. A non-2xx one is reported through onError.
                List<Endereco> result = response.body();
                // For a non-2xx response body() is null, but result is used only in the success
                // branch. For example, status 404 becomes TratarErro(context, 404).getDescricao()
                // passed to onError.
                if (response.isSuccessful())
                    listener.onObterListaEnderecosLoaded(result);
                else
                    listener.onError(HttpUtils.TratarErro(getContext(), response.code()).getDescricao());
            }

            @Override
            public void onFailure(Call<List<Endereco>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        }, idCliente);
    }

    @Override
    public void excluirEndereco(int idEndereco) {
        // This is sent before the request starts, so the view can show the message while it waits.
        listener.iniciandoRequisicao("Excluindo item! Aguarde");
        EnderecoService.getInstance().excluirEndereco(new Callback<Endereco>() {
            @Override
            public void onResponse(Call<Endereco> call, Response<Endereco> response) {
                // Neither branch passes the status or the deleted Endereco on.
                if (response.isSuccessful())
                    listener.onExclusaoEnderecoSucessful();
                else
                    listener.onExclusaoEnderecoNotSucessful();
            }

            @Override
            public void onFailure(Call<Endereco> call, Throwable t) {
                // The throwable is dropped, so the listener gets no detail of the failure.
                listener.onExclusaoEnderecoError();
            }
        }, idEndereco);
    }

    @Override
    public void obterListaOrdensServico(int idCliente) {
        // Same pattern as obterListaEnderecos, using the OrdemServico service and list callback.
        OrdemServicoService.getInstance().get(new Callback<List<OrdemServico>>() {
            @Override
            public void onResponse(Call<List<OrdemServico>> call, Response<List<OrdemServico>> response) {
                // As with endereços, a non-2xx status is reported through onError.
                List<OrdemServico> result = response.body();
                if (response.isSuccessful())
                    listener.onObterListaOrdensServicoLoaded(result);
                else
                    listener.onError(HttpUtils.TratarErro(getContext(), response.code()).getDescricao());
            }

            @Override
            public void onFailure(Call<List<OrdemServico>> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        }, idCliente);
    }

}
