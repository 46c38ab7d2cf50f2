/*
 * Loads the AgendamentoResumo list for an ordem de serviço id and reports it to a listener. After
 * a 2xx load it checks the Cliente of the ordem held by OrdemServicoService and asks for a
 * CPF/CNPJ if that value is empty. atualizarCpfCnpjCliente checks the value with OperacoesString
 * before sending it through ClienteService. A rejected or failed update calls requisitarCPF again,
 * so the view keeps asking until the update succeeds. The check therefore needs
 * OrdemServicoService to hold an ordem by the time a load succeeds.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity.IPresenter_ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity.IView_ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.services.AgendamentoService;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.OperacoesString;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_ResumoAgendamentoActivity implements IPresenter_ResumoAgendamentoActivity {

    /**
     * Cast to Activity for navigation and also finished directly, so it must be an Activity at
     * runtime.
     */
    private IView_ResumoAgendamentoActivity activity;
    private IPresenter_ResumoAgendamentoActivityListener listener;

    public Presenter_ResumoAgendamentoActivity(IView_ResumoAgendamentoActivity activity, IPresenter_ResumoAgendamentoActivityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The first group of callbacks covers loading the summary, the second covers getting and
     * saving the client's CPF/CNPJ.
     */
    public interface IPresenter_ResumoAgendamentoActivityListener{

        void responseIsSuccessfulObterResumoAgendamentos();
        void responseIsNotSuccessfulObterResumoAgendamentos(int codigo);
        /**
         * This overload receives the whole Response, so the listener can read more than the status
         * code.
         */
        void responseIsNotSuccessfulObterResumoAgendamentos(Response response);
        void onErrorObterResumoAgendamentos(String mensagem);
        void resultadosEncontradosObterResumoAgendamentos(List<AgendamentoResumo> resumoAgendamentos);
        void resultadosNaoEncontradosObterResumoAgendamentos();
        void iniciandoRequisicaoObterResumoAgendamentos();

        void requisitarCPF();
        void iniciandoRequisicaoAtualizarCpfCnpjCliente();
        void onSucessoRequisicaoAtualizarCpfCnpjCliente();
        void onErroRequisicaoAtualizarCpfCnpjCliente(Response response);
        void onFalhaRequisicaoAtualizarCpfCnpjCliente();
        void onCpfCnpJInvalido();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        if (item.getItemId() == android.R.id.home) {
            IntentUtils.iniciarIntent((Activity) activity, HomeActivity.class);
            // Finishing after starting HomeActivity takes this screen off the back stack.
            activity.finish();
            return true;
        }
        // True is returned for any item, so every selection counts as handled.
        return true;
    }

    @Override
    public void obterResumoAgendamentos(int ordemServicoId) {
        // Called before the request is sent, so the view can show progress.
        listener.iniciandoRequisicaoObterResumoAgendamentos();
        AgendamentoService.getInstance().obterResumoAgendamentos(new Callback<List<AgendamentoResumo>>() {
            @Override
            public void onResponse(Call<List<AgendamentoResumo>> call, Response<List<AgendamentoResumo>> response) {

                // Only a 2xx response goes on to the CPF/CNPJ check below.
                if (response.isSuccessful()){

                    List<AgendamentoResumo> list = response.body();
                    // Sent before the found/not-found split, so the view hears of success even
                    // when the body is null.
                    listener.responseIsSuccessfulObterResumoAgendamentos();

                    // Only a null body counts as not found; an empty list still goes to
                    // resultadosEncontrados.
                    if (list != null){
                        listener.resultadosEncontradosObterResumoAgendamentos(list);
                    }else{
                        listener.resultadosNaoEncontradosObterResumoAgendamentos();
                    }

                    //Validar que o cliente possui o campo cpf/cnpj
                    verificarExistenciaCPF();

                }else{
                    // Both overloads are called in order, first with the status code, then with
                    // the whole Response.
                    listener.responseIsNotSuccessfulObterResumoAgendamentos(response.code());
                    listener.responseIsNotSuccessfulObterResumoAgendamentos(response);
                }

            }

            @Override
            public void onFailure(Call<List<AgendamentoResumo>> call, Throwable t) {
                // The message can be null, and no CPF/CNPJ check happens on this path.
                listener.onErrorObterResumoAgendamentos(t.getMessage());
            }
        }, ordemServicoId);
    }



    @Override
    public void atualizarCpfCnpjCliente(int idCliente, String cpfCnpj) {

        //Verificar se o cpfCnpj é valido
        if (cpfCnpj == null || cpfCnpj.isEmpty() || !(OperacoesString.validarCPF(cpfCnpj) || OperacoesString.validarCNPJ(cpfCnpj))){
            // Null is tested before isEmpty, so a null value lands here and not in an exception.
            // CNPJ is checked only if the CPF check fails. No request is sent in this case.
            listener.onCpfCnpJInvalido();
            return;
        }

        // Reached only for a value that passed the CPF or CNPJ check.
        listener.iniciandoRequisicaoAtualizarCpfCnpjCliente();
        // The body type is Object and is never read; only the status matters.
        ClienteService.getInstance().atualizarCpfCnpjCliente(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()){
                    listener.onSucessoRequisicaoAtualizarCpfCnpjCliente();
                }else{
                    listener.onErroRequisicaoAtualizarCpfCnpjCliente(response);
                    // After reporting the error, the view is asked for a CPF/CNPJ again.
                    listener.requisitarCPF();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                listener.onFalhaRequisicaoAtualizarCpfCnpjCliente();
                // A transport failure also asks again, so every path except success ends in
                // requisitarCPF.
                listener.requisitarCPF();
            }
        }, idCliente, cpfCnpj);
    }


    //Verifica se o cliente possui CPF ou CNPJ
    public void verificarExistenciaCPF(){
        // The client comes from the ordem de serviço held by OrdemServicoService. That ordem, its
        // cliente and getCpfCnpj must be non-null, or this throws NullPointerException.
        Cliente cliente = OrdemServicoService.getInstance().getOrdemServico().getCliente();
        // Only an empty value prompts a request; a non-empty value is not checked for validity
        // here.
        if (cliente.getCpfCnpj().isEmpty() || cliente.getCpfCnpj().length() == 0){
            listener.requisitarCPF();
        }
    }

}
