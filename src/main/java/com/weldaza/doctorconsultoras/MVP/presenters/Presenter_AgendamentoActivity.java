/*
 * Presenter for the scheduling screen. It wires the shift buttons and calendar to listener
 * callbacks, builds the text listing items still to be scheduled, and runs two Retrofit requests
 * through AgendamentoService: a store-availability lookup and a save. Each request first signals
 * its start. On an HTTP success it reports success, then reports found or not-found depending on
 * whether a body came back. An HTTP error calls both error overloads, code first. A transport
 * failure passes the exception message.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.AgendamentoPerfeitoLoja;
import com.weldaza.doctorconsultoras.domain.HorarioPerfeito;
import com.weldaza.doctorconsultoras.domain.NovoAgendamentoPorObjeto;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity.IPresenter_AgendamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity.IView_AgendamentoActivity;
import com.weldaza.doctorconsultoras.services.AgendamentoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_AgendamentoActivity implements IPresenter_AgendamentoActivity {

    /**
     * Must also be an Activity, because itensParaAgendar casts it to read a string resource.
     */
    private IView_AgendamentoActivity activity;
    private IPresenter_AgendamentoActivityListener listener;

    public Presenter_AgendamentoActivity(IView_AgendamentoActivity activity, IPresenter_AgendamentoActivityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public String itensParaAgendar(List<OrdemServicoItem> itens) {
        // Each description is followed by a blank line; for example, items "A" and "B" give
        // "A\n\nB\n\n".
        String convertTitle = "";

        if (itens != null) { //ainda existe itens para serem agendados
            for (OrdemServicoItem item : itens)
                convertTitle += item.getDescricao() + "\n\n";
        } else { //todos itents do orcamento estão agendados
            // Only a null list reaches this branch; an empty list yields "" and does not notify
            // the listener.
            convertTitle = ((Activity) activity).getString(R.string.titulo_pre_orcamento);
            listener.onTodosItensAgendados(); //informa a conclusão do agendamento
        }

        return convertTitle;
    }

    @Override
    public boolean validarVisitaUnica(List<OrdemServicoItem> itensOrcamento) {
        // Compares every pair and stops at the first pair whose service types differ. Types 1, 1,
        // 2 return true; all equal or an empty list return false.
        for (OrdemServicoItem item : itensOrcamento) {
            for (OrdemServicoItem outroItem : itensOrcamento) {
                if (item.getTipoServico() != outroItem.getTipoServico()) return true;
            }
        }

        return false;
    }

    @Override
    public void setOnClickListenerBtnManha(Button btnManha) {
        // The click is only forwarded; which shift is chosen is tracked by the listener.
        btnManha.setOnClickListener(view -> {
            listener.onBtnManhaSelecionado();
        });
    }

    @Override
    public void setOnClickListenerBtnTarde(Button btnTarde) {
        btnTarde.setOnClickListener(view -> {
            listener.onBtnTardeSelecionado();
        });
    }

    @Override
    public void setOnDateChangeListenerCvCalendario(CalendarView cvCalendario) {
        cvCalendario.setOnDateChangeListener((calendarView, year, month, dayOfMonth) -> {
            Date dataSelecionada = null;
            try {
                // CalendarView months are zero-based, hence the +1 (0 for January becomes 1). The
                // parsed Date is midnight at the start of the picked day.
                dataSelecionada = new SimpleDateFormat("yyyy/M/dd", Locale.ENGLISH).parse(year + "/" + (month+1) + "/" + dayOfMonth);
                // The comparison is against the current instant, so today's midnight is already
                // past. Only tomorrow onward reaches onDataAlterada.
                if (new Date().before(dataSelecionada)) //data selecionada é uma data futura
                    listener.onDataAlterada(dataSelecionada);
                else //data é uma data do passado
                    IntentUtils.exibirToaster(calendarView.getContext(), calendarView.getResources().getString(R.string.data_invalida));
            } catch (ParseException e) {
                // A parse failure is only logged; the listener and the user get no callback.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void obterDisponibilidadePerfeiaLojaPorOsId(int ordemServicoId, final String data, final int numDias) {
        // Signalled before the request is queued, so the view can show progress before any
        // response arrives.
        listener.iniciandoRequisicaoDisponibilidadePerfeitaLoja();

        Callback<AgendamentoPerfeitoLoja> callback = new Callback<AgendamentoPerfeitoLoja>() {
            @Override
            public void onResponse(Call<AgendamentoPerfeitoLoja> call, Response<AgendamentoPerfeitoLoja> response) {
                if (response.isSuccessful()) {
                    AgendamentoPerfeitoLoja agendamentoPerfeitoLoja = response.body();
                    // Called before the body is checked, so success is reported even when no body
                    // follows.
                    listener.responseIsSuccessfulDisponibilidadePerfeitaLoja();

                    if (agendamentoPerfeitoLoja != null) {
                        listener.resultadosEncontradosDisponibilidadePerfeitaLoja(agendamentoPerfeitoLoja);

                        // A day-change message is forwarded only when present and non-empty, and
                        // only after the results callback.
                        if (agendamentoPerfeitoLoja.getMensagemModificacaoDia() != null && !agendamentoPerfeitoLoja.getMensagemModificacaoDia().isEmpty())
                            listener.onMensagemModificacaoDia(agendamentoPerfeitoLoja.getMensagemModificacaoDia());
                    } else {
                        listener.resultadosNaoEncontradosDisponibilidadePerfeitaLoja();
                    }
                } else {
                    listener.responseIsNotSuccessfulDisponibilidadePerfeitaLoja(response.code());
                    // The error is reported twice, once with just the status code and once with
                    // the whole Response.
                    listener.responseIsNotSuccessfulDisponibilidadePerfeitaLoja(response);
                }
            }

            @Override
            public void onFailure(Call<AgendamentoPerfeitoLoja> call, Throwable t) {
                // Network or conversion failure; the message passed on may be null.
                listener.onErrorDisponibilidadePerfeitaLoja(t.getMessage());
            }
        };

        // The call is asynchronous; one of the callback methods above runs later with the outcome.
        AgendamentoService.getInstance().obterDisponibilidadePerfeiaLojaPorOsId(callback, ordemServicoId, data, numDias);
    }

    @Override
    public void salvarLoja(NovoAgendamentoPorObjeto novoAgendamentoPorObjeto) {
        listener.iniciandoRequisicaoSalvarLoja();

        Callback<AgendamentoPerfeitoLoja> callback = new Callback<AgendamentoPerfeitoLoja>() {
            @Override
            public void onResponse(Call<AgendamentoPerfeitoLoja> call, Response<AgendamentoPerfeitoLoja> response) {
                if (response.isSuccessful()) {
                    AgendamentoPerfeitoLoja agendamentoPerfeitoLoja = response.body();
                    // Same order as the availability request: success first, then found or
                    // not-found.
                    listener.responseIsSuccessfulSalvarLoja();

                    if (agendamentoPerfeitoLoja != null) {
                        listener.resultadosEncontradosSalvarLoja(agendamentoPerfeitoLoja);
                    } else {
                        listener.resultadosNaoEncontradosSalvarLoja();
                    }
                } else {
                    listener.responseIsNotSuccessfulSalvarLoja(response.code());
                    // As with the availability request, both error overloads are called with the
                    // code first.
                    listener.responseIsNotSuccessfulSalvarLoja(response);
                }
            }

            @Override
            public void onFailure(Call<AgendamentoPerfeitoLoja> call, Throwable t) {
                listener.onErrorSalvarLoja(t.getMessage());
            }
        };

        // The booking object is sent as given; the result arrives through the callback above.
        AgendamentoService.getInstance().salvarLoja(callback, novoAgendamentoPorObjeto);
    }

    @Override
    public int alterarEstadoBotoes(HorarioPerfeito perfeito) {
        // A missing slot hides the buttons with INVISIBLE, which keeps the space they take in the
        // layout.
        return perfeito != null ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * Callbacks through which the presenter reports user actions and request outcomes; one object
     * implements all of them.
     */
    public interface IPresenter_AgendamentoActivityListener {
        void responseIsSuccessfulDisponibilidadePerfeitaLoja();

        void responseIsSuccessfulSalvarLoja();

        void responseIsNotSuccessfulDisponibilidadePerfeitaLoja(int code);

        void responseIsNotSuccessfulSalvarLoja(int code);

        void responseIsNotSuccessfulDisponibilidadePerfeitaLoja(Response response);

        void responseIsNotSuccessfulSalvarLoja(Response response);

        void iniciandoRequisicaoDisponibilidadePerfeitaLoja();

        void iniciandoRequisicaoSalvarLoja();

        void resultadosNaoEncontradosDisponibilidadePerfeitaLoja();

        void resultadosNaoEncontradosSalvarLoja();

        void resultadosEncontradosDisponibilidadePerfeitaLoja(AgendamentoPerfeitoLoja agendamentoPerfeitoLoja);

        void resultadosEncontradosSalvarLoja(AgendamentoPerfeitoLoja agendamentoPerfeitoLoja);

        void onErrorDisponibilidadePerfeitaLoja(String message);

        void onErrorSalvarLoja(String message);

        void onTodosItensAgendados();

        void onDataAlterada(Date date);

        void onBtnManhaSelecionado();

        void onBtnTardeSelecionado();

        void onMensagemModificacaoDia(String mensagemModificacaoDia);
    }
}
