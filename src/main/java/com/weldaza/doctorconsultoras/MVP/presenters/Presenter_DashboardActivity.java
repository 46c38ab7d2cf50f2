/*
 * Loads the consultant dashboard reports for a user id and a period: commission, goals and
 * attendance. Each report arrives at the listener as a list. Each method builds its own
 * RelatorioConsultorFilter and asks RelatorioService for an instance keyed by a report name. It
 * then passes an anonymous Retrofit callback that sends a 2xx response to the matching success
 * method, other statuses to onUnsuccessful and connection failures to onError. The three requests
 * are independent and can complete in any order. The view is used only for the home menu action.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioAtendimentoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioComissaoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioMetasConsultor;
import com.weldaza.doctorconsultoras.domain.filters.RelatorioConsultorFilter;
import com.weldaza.doctorconsultoras.interfaces.DashboardActivity.IPresenter_DashboardActivity;
import com.weldaza.doctorconsultoras.interfaces.DashboardActivity.IView_DashboardActivity;
import com.weldaza.doctorconsultoras.services.RelatorioService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_DashboardActivity
        implements IPresenter_DashboardActivity {

    //region Properties

    private IPresenter_DashboardActivity_Listener listener;
    /**
     * Cast to Activity for navigation, so the implementation must be an Activity subclass or the
     * home action throws ClassCastException.
     */
    private IView_DashboardActivity activity;

    //endregion

    //region Constructor

    public Presenter_DashboardActivity(
            IPresenter_DashboardActivity_Listener listener,
            IView_DashboardActivity activity) {

        this.listener = listener;
        this.activity = activity;
    }

    //endregion

    //region Methods


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item does anything: it starts HomeActivity and then finishes this
        // screen.
        if (item.getItemId() == android.R.id.home){
            IntentUtils.iniciarIntent((Activity)activity, HomeActivity.class);
            activity.finish();
        }
        // Returns true for every item, including items not handled above, so the system treats
        // each selection as consumed.
        return true;
    }

    @Override
    public void obterComissaoConsultor(int userId, String periodo, final boolean isPesquisa) {

        // Only the commission request announces a start; the goals and attendance requests below
        // send no iniciandoRequisicao.
        listener.iniciandoRequisicao("Carregando relatórios, aguarde!");

        // The filter carries userId and periodo unchanged; neither value is checked here.
        RelatorioConsultorFilter filter = new RelatorioConsultorFilter();
        filter.setUsuarioId(userId);
        filter.setPeriodo(periodo);

        // The string given to getInstance selects which RelatorioService instance serves the call;
        // each report method passes its own.
        RelatorioService.getInstance("comissao")
                .obterComissaoConsultor(new Callback<List<RelatorioComissaoConsultor>>() {
                    @Override
                    public void onResponse(Call<List<RelatorioComissaoConsultor>> call, Response<List<RelatorioComissaoConsultor>> response) {
                        if (response.isSuccessful()){
                            // isPesquisa picks the success method: true also sends the day and
                            // month that DataUtils derives from periodo, and false sends the list
                            // alone.
                            if (isPesquisa)
                                listener.onPesquisaComissaoSucessful(
                                        response.body(),
                                        DataUtils.getDay(periodo),
                                        DataUtils.getMonth(periodo));
                            else
                                listener.onSucessfulComissao(response.body());
                        }else {
                            // A non-2xx status gets a message naming this report, while connection
                            // failures below get a generic one.
                            listener.onUnsuccessful("Não foi possível obter o relatório de comissão.");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RelatorioComissaoConsultor>> call, Throwable t) {
                        listener.onError("Falha na conexão com o servidor!");
                    }
                }, filter);
    }

    @Override
    public void obterMetasConsultor(int userId, String periodo) {
        // Builds the same filter as the commission request, but sends no start notice and always
        // reports success through onSucessfulMetas.
        RelatorioConsultorFilter filter = new RelatorioConsultorFilter();
        filter.setUsuarioId(userId);
        filter.setPeriodo(periodo);
        
        RelatorioService.getInstance("metas")
                .obterMetasConsultor(new Callback<List<RelatorioMetasConsultor>>() {
                    @Override
                    public void onResponse(Call<List<RelatorioMetasConsultor>> call, Response<List<RelatorioMetasConsultor>> response) {
                        if (response.isSuccessful()){
                            listener.onSucessfulMetas(response.body());
                        }else {
                            listener.onUnsuccessful("Não foi possível obter o relatório de metas.");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RelatorioMetasConsultor>> call, Throwable t) {
                        listener.onError("Falha na conexão com o servidor!");
                    }
                }, filter);
    }

    @Override
    public void obterAtendimentosConsultor(int userId, String periodo) {
        // Same pattern for attendance, though its failure messages are worded differently from the
        // other two reports.
        RelatorioConsultorFilter filter = new RelatorioConsultorFilter();
        filter.setUsuarioId(userId);
        filter.setPeriodo(periodo);
        RelatorioService.getInstance("atendimento")
                .obterAtendimentosConsultor(new Callback<List<RelatorioAtendimentoConsultor>>() {
                    @Override
                    public void onResponse(Call<List<RelatorioAtendimentoConsultor>> call, Response<List<RelatorioAtendimentoConsultor>> response) {
                        if (response.isSuccessful()){
                            listener.onSucessfulAtendimento(response.body());
                        }else {
                            listener.onUnsuccessful("Não foi possível buscar o relatório");
                        }
                    }

                    @Override
                    public void onFailure(Call<List<RelatorioAtendimentoConsultor>> call, Throwable t) {
                        listener.onError("Falha em buscar o relatório");
                    }
                }, filter);
    }

    //endregion

    //region Contracts

    public interface IPresenter_DashboardActivity_Listener{

        void iniciandoRequisicao(String mensagem);

        void onError(String mensagem);

        /**
         * Used for non-2xx responses only; connection failures go to onError instead.
         */
        void onUnsuccessful(String mensagem);

        void onSucessfulMetas(List<RelatorioMetasConsultor> lista);

        void onSucessfulAtendimento(List<RelatorioAtendimentoConsultor> lista);

        void onSucessfulComissao(List<RelatorioComissaoConsultor> lista);

        /**
         * Called only when the commission request had isPesquisa set, with day and month taken
         * from the requested period.
         */
        void onPesquisaComissaoSucessful(List<RelatorioComissaoConsultor> comissoes, String dia, String mes);


    }
    //endregion
}
