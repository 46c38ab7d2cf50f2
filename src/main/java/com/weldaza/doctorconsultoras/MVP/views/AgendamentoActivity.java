/*
 * Runs the step where the user books the items of a service order into a morning or afternoon
 * slot, one group of items at a time. onCreate reads the order id, creates the presenter and asks
 * for availability for today. Each availability reply passes through
 * configurarParametrosAgendamento, which picks the slots that the two buttons show. Pressing a
 * button builds a booking in setNovoAgendamentoPorObjeto and hands it to presenter.salvarLoja. The
 * save reply either carries the next group, which rebuilds the screen, or is null, which moves on
 * to ResumoAgendamentoActivity. The slot fields, diaEscolhido and agendamentoPerfeitoLoja are the
 * state shared between these callbacks.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_AgendamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.AgendamentoPerfeitoLoja;
import com.weldaza.doctorconsultoras.domain.HorarioPerfeito;
import com.weldaza.doctorconsultoras.domain.HorariosPerfeitosDia;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.domain.NovoAgendamentoPorObjeto;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity.IPresenter_AgendamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity.IView_AgendamentoActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

public class AgendamentoActivity extends BaseActivity implements IView_AgendamentoActivity, Presenter_AgendamentoActivity.IPresenter_AgendamentoActivityListener {

    private Button btnManha;
    private Button btnTarde;
    private CalendarView cvCalendario;
    private TextView tvItensParaAgendamento;

    /**
     * State of the group being booked: the latest reply, its first day, the chosen morning and
     * afternoon slots and that day. configurarParametrosAgendamento rewrites all of it and the
     * button handlers read it.
     */
    private AgendamentoPerfeitoLoja agendamentoPerfeitoLoja;
    private HorariosPerfeitosDia horariosPerfeitosDias;
    private HorarioPerfeito horariosPerfeitosManha = null;
    private HorarioPerfeito horariosPerfeitosTarde = null;
    private Date diaEscolhido = null;

    /**
     * Static, so every instance of this activity shares it; onCreate resets it to 0 and each
     * successful save adds one for the count toast.
     */
    private static int gruposAgendados;
    /**
     * Read from the ORDEM_SERVICO_ID extra; it stays 0 when the intent has no extras, and it is
     * sent with every availability request, every save and every move to the summary.
     */
    private int ordemServicoId;

    private IPresenter_AgendamentoActivity presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_agendamento);

        obterExtras();
        presenter = new Presenter_AgendamentoActivity(this, this);
        // Asks for today's availability; onDataAlterada passes the same third argument, 1, for
        // later dates.
        presenter.obterDisponibilidadePerfeiaLojaPorOsId(ordemServicoId, DataUtils.getDateNow(), 1);

        associarComponentes();
        // Both slots are still null here, so the first button visibility is whatever the presenter
        // returns for null.
        alterarEstadoBotoes();
        associarEventos();

        // setPermitirVoltar clears any back target, so it must come before setVoltarParaActivity
        // or the target would be lost.
        setPermitirVoltar(true);
        setVoltarParaActivity(ResumoOrcamentoActivity.class);
        gruposAgendados = 0;
    }

    @Override
    protected void onResume() {
        verificarLogin();

        // The earliest selectable date is tomorrow: one day is added to the current instant, and
        // the result is applied on newer versions.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Versions up to KITKAT get a fixed millisecond timestamp instead of the computed
            // date.
            cvCalendario.setMinDate(1463918226920L);
        }
        else {
            cvCalendario.setMinDate(calendar.getTime().getTime());
        }

        super.onResume();
    }

    private void obterExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ordemServicoId = bundle.getInt("ORDEM_SERVICO_ID");
        }
    }

    private void associarComponentes() {
        cvCalendario            = findViewById(R.id.cvCalendario);
        btnManha                = findViewById(R.id.btnManha);
        btnTarde                = findViewById(R.id.btnTarde);
        tvItensParaAgendamento = findViewById(R.id.tvItensParaAgendamento);
    }

    private void associarEventos() {
        presenter.setOnClickListenerBtnManha(btnManha);
        presenter.setOnClickListenerBtnTarde(btnTarde);
        presenter.setOnDateChangeListenerCvCalendario(cvCalendario);
    }

    /**
     * Builds the save request from the chosen slot. Start, end and technicians come from the slot,
     * the items from the current group and the date from diaEscolhido, and the other flags are
     * fixed values. It expects a non-null slot, and the reply arrives in the SalvarLoja callbacks.
     */
    private void setNovoAgendamentoPorObjeto(HorarioPerfeito horariosPerfeitos) {
        NovoAgendamentoPorObjeto novoAgendamentoPorObjeto = new NovoAgendamentoPorObjeto();

        novoAgendamentoPorObjeto.setHoraInicio(horariosPerfeitos.getHoraInicio());
        novoAgendamentoPorObjeto.setHoraFim(horariosPerfeitos.getHoraFim());
        novoAgendamentoPorObjeto.setTecnicosObj(horariosPerfeitos.getTecnicos());
        novoAgendamentoPorObjeto.setServicosObj(agendamentoPerfeitoLoja.getOrdemServicoItens());
        novoAgendamentoPorObjeto.setData(diaEscolhido);
        novoAgendamentoPorObjeto.setOrdemServicoId(ordemServicoId);
        novoAgendamentoPorObjeto.setAgendadoPelaLoja(false);
        novoAgendamentoPorObjeto.setAgendamentoPerfeito(true);
        novoAgendamentoPorObjeto.setCancelado(false);
        novoAgendamentoPorObjeto.setClienteAntecipavel(false);
        novoAgendamentoPorObjeto.setMarcacaoGenerica("Ag. Consultora");
        novoAgendamentoPorObjeto.setRealizadonaSede(false);
        novoAgendamentoPorObjeto.setRetorno(false);
        novoAgendamentoPorObjeto.setGerouRetorno(false);
        // The presenter decides single-visit status from the current group's items.
        novoAgendamentoPorObjeto.setVisitaUnica(validarVisitaUnica());

        presenter.salvarLoja(novoAgendamentoPorObjeto);
    }

    private boolean validarVisitaUnica() {
        List<OrdemServicoItem> itens = agendamentoPerfeitoLoja.getOrdemServicoItens();
        return presenter.validarVisitaUnica(itens);
    }

    private void alterarEstadoBotoes() {
        // Each button takes whatever visibility the presenter returns for its own slot.
        btnManha.setVisibility(presenter.alterarEstadoBotoes(horariosPerfeitosManha));
        btnTarde.setVisibility(presenter.alterarEstadoBotoes(horariosPerfeitosTarde));
    }

    @Override
    public void onBtnManhaSelecionado() {
        setNovoAgendamentoPorObjeto(horariosPerfeitosManha);
    }

    @Override
    public void onBtnTardeSelecionado() {
        setNovoAgendamentoPorObjeto(horariosPerfeitosTarde);
    }

    @Override
    public void iniciandoRequisicaoDisponibilidadePerfeitaLoja() {
        exibirLoaderFullscreenActivity();
    }

    @Override
    public void resultadosNaoEncontradosDisponibilidadePerfeitaLoja() {
        ocultarLoaderFullscreenActivity();
        tvItensParaAgendamento.setText(R.string.sem_itens_para_agenda);
    }

    private void configurarParametrosAgendamento(AgendamentoPerfeitoLoja agendamentoPerfeitoLoja) {
        // The old slots are cleared first, so a slot from an earlier group or day cannot be saved
        // after this reply.
        horariosPerfeitosDias       = null;
        horariosPerfeitosManha      = null;
        horariosPerfeitosTarde      = null;
        this.agendamentoPerfeitoLoja = agendamentoPerfeitoLoja;

        if (agendamentoPerfeitoLoja != null &&
                agendamentoPerfeitoLoja.getDisponibilidadePerfeita() != null &&
                agendamentoPerfeitoLoja.getDisponibilidadePerfeita().getDia() != null &&
                !agendamentoPerfeitoLoja.getDisponibilidadePerfeita().getDia().isEmpty()) {

            // Only the first available day is used; its date becomes diaEscolhido and the calendar
            // jumps to it.
            horariosPerfeitosDias   = agendamentoPerfeitoLoja.getDisponibilidadePerfeita().getDia().get(0);
            diaEscolhido            = DataUtils.stringCSharpToDate(horariosPerfeitosDias.getDia(), false);
            cvCalendario.setDate(diaEscolhido.getTime());

            // Separa os horários da manhã e da tarde até encontrar um de cada
            for (HorarioPerfeito horariosPerfeitos : horariosPerfeitosDias.getHorariosPerfeitos()) {
                // With the true flag a slot becomes the morning choice and with the false flag the
                // afternoon one. A later match overwrites an earlier one until both are set, so
                // with matches morning, morning, afternoon the second morning slot is kept.
                if (DataUtils.compararHorarios(horariosPerfeitos.getHoraInicio(), "12:00:01", true)) {
                    horariosPerfeitosManha = horariosPerfeitos;
                }
                if (DataUtils.compararHorarios(horariosPerfeitos.getHoraInicio(), "12:00:01", false)) {
                    horariosPerfeitosTarde = horariosPerfeitos;
                }
                if (horariosPerfeitosManha != null && horariosPerfeitosTarde != null) {
                    break;
                }
            }
        }
        else {
            // diaEscolhido keeps its previous value in this branch.
            IntentUtils.exibirToaster(getApplicationContext(), getString(R.string.nenhum_horario_disponivel));
        }

        // Buttons and loader are updated on both branches. The toast below fires whenever neither
        // slot was found, so in the empty case it follows the first toast.
        alterarEstadoBotoes();
        ocultarLoaderFullscreenActivity();

        if (horariosPerfeitosManha == null && horariosPerfeitosTarde == null) {
            Toast.makeText(getBaseContext(), "Sem horários disponíveis para esse serviço no dia selecionado", Toast.LENGTH_LONG).show();
        }
    }

    private void mostrarItensParaAgendar(List<OrdemServicoItem> itens) {
        tvItensParaAgendamento.setText(presenter.itensParaAgendar(itens));
    }

    @Override
    public void resultadosEncontradosDisponibilidadePerfeitaLoja(AgendamentoPerfeitoLoja agendamentoPerfeitoLoja) {
        configurarParametrosAgendamento(agendamentoPerfeitoLoja);
        // Reads the items from the argument without a null check, so this callback expects a
        // non-null reply.
        mostrarItensParaAgendar(agendamentoPerfeitoLoja.getOrdemServicoItens());
        IntentUtils.exibirToaster(getBaseContext(), "Novo grupo de itens para agendar");
    }

    @Override
    public void onMensagemModificacaoDia(String msg) {
        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataAlterada(Date date) {
        // Moves the calendar and asks for availability on the picked date, formatted with
        // getDataToStringCSharp. A reply to resultadosEncontradosDisponibilidadePerfeitaLoja then
        // rebuilds the slots for that day.
        cvCalendario.setDate(date.getTime());
        presenter.obterDisponibilidadePerfeiaLojaPorOsId(ordemServicoId, DataUtils.getDataToStringCSharp(date), 1);
    }

    @Override
    public void responseIsSuccessfulDisponibilidadePerfeitaLoja() {
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void responseIsNotSuccessfulDisponibilidadePerfeitaLoja(int statusCode) {
        ocultarLoaderFullscreenActivity();
    }

    private void mostrarNotificacoesInternas() {
        // Shows the queued internal notifications on this screen's root view, then empties the
        // queue so they are not shown again.
        View view = findViewById(R.id.activity_agendamento_interface);
        IntentUtils.mostrarNotificacoesInternas(view);
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
    }

    @Override
    public void responseIsNotSuccessfulDisponibilidadePerfeitaLoja(Response response) {
        ocultarLoaderFullscreenActivity();

        // The error body is parsed into API notifications. Each one with a descricao is queued,
        // using its element at index 1 for both arguments. The queue is shown only when the array
        // has entries.
        Notificacao[] notificacaos = ClienteService.getNotificacoesAPI(response);

        if (notificacaos != null && notificacaos.length > 0) {
            for (Notificacao notificacao : notificacaos) {
                if (notificacao != null) {
                    if (notificacao.descricao != null) {
                        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(
                                notificacao.descricao.get(1),
                                notificacao.descricao.get(1),
                                false
                        );
                    }
                }
            }
            mostrarNotificacoesInternas();
        }
    }

    @Override
    public void onErrorDisponibilidadePerfeitaLoja(String message) {
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void iniciandoRequisicaoSalvarLoja() {
        exibirLoaderFullscreenActivity();
    }

    @Override
    public void resultadosEncontradosSalvarLoja(AgendamentoPerfeitoLoja agendamentoPerfeitoLoja) {
        ocultarLoaderFullscreenActivity();
        // The slots are cleared before deciding what comes next, so the previous group's slots
        // cannot be reused.
        horariosPerfeitosManha  = null;
        horariosPerfeitosTarde  = null;

        // A null reply means no group is left: the item text is reset and the flow goes to
        // ResumoAgendamentoActivity with the same order id, which also finishes this activity.
        if (agendamentoPerfeitoLoja == null) {
            mostrarItensParaAgendar(null);
            iniciarIntentComParametros(ResumoAgendamentoActivity.class, "ORDEM_SERVICO_ID", ordemServicoId);
        }
        else {
            // Otherwise the reply is the next group to book, and the screen is rebuilt for it.
            configurarParametrosAgendamento(agendamentoPerfeitoLoja);
            mostrarItensParaAgendar(agendamentoPerfeitoLoja.getOrdemServicoItens());
        }
    }

    @Override
    public void resultadosNaoEncontradosSalvarLoja() {
        ocultarLoaderFullscreenActivity();
        horariosPerfeitosManha  = null;
        horariosPerfeitosTarde  = null;
        // Hides both buttons, since both slots are now null, before leaving for the summary.
        alterarEstadoBotoes();
        iniciarIntentComParametros(ResumoAgendamentoActivity.class, "ORDEM_SERVICO_ID", ordemServicoId);
    }

    @Override
    public void responseIsSuccessfulSalvarLoja() {
        gruposAgendados++;
        // For example, the first successful save shows "1 agendado" and the second shows "2
        // agendados".
        IntentUtils.exibirToaster(getApplicationContext(), gruposAgendados + (gruposAgendados > 1 ? " agendados" : " agendado"));
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void responseIsNotSuccessfulSalvarLoja(int statusCode) {
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void responseIsNotSuccessfulSalvarLoja(Response response) {
        ocultarLoaderFullscreenActivity();
        // Same notification handling as the failed availability response above.
        Notificacao[] notificacaos = ClienteService.getNotificacoesAPI(response);

        if (notificacaos != null && notificacaos.length > 0) {
            for (Notificacao notificacao : notificacaos) {
                if (notificacao != null) {
                    if (notificacao.descricao != null) {
                        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(
                                notificacao.descricao.get(1),
                                notificacao.descricao.get(1),
                                false
                        );
                    }
                }
            }
            mostrarNotificacoesInternas();
        }
    }

    @Override
    public void onErrorSalvarLoja(String message) {
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onTodosItensAgendados() {
        // Finishes this screen and opens the summary for the same order id.
        iniciarIntentComParametros(ResumoAgendamentoActivity.class, "ORDEM_SERVICO_ID", ordemServicoId);
    }
}
