/*
 * Shows a summary list of scheduling entries for one service order and lets the user send a CPF
 * through a dialog. onCreate reads the order id from the intent extras and asks the presenter for
 * the summary, then builds the list, toolbar, back button and dialog. The presenter answers
 * through the listener callbacks: each request start shows a fullscreen loader and each outcome
 * hides it, and only a found result replaces the list. When the presenter calls requisitarCPF the
 * prebuilt dialog opens; saving sends the client id of the current order held by
 * OrdemServicoService with the typed text, and only success closes the dialog.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.ResumoAgendamentoListaAdapter;
import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity.IPresenter_ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity.IView_ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.util.RecyclerViewOnClickListenerHack;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorSnackbar;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;

import retrofit2.Response;

public class ResumoAgendamentoActivity extends BaseActivity implements
        IView_ResumoAgendamentoActivity,
        Presenter_ResumoAgendamentoActivity.IPresenter_ResumoAgendamentoActivityListener,
        RecyclerViewOnClickListenerHack {

    private IPresenter_ResumoAgendamentoActivity presenter;
    private RecyclerView mRecyclerView;
    private ResumoAgendamentoListaAdapter adapter;
    private Button btnResumoAgendamentoVoltar;
    private Toolbar resumoAgendamentoToolbar;
    /**
     * Read from the "ORDEM_SERVICO_ID" extra; without extras it stays 0 and no summary is
     * requested.
     */
    private int ordemServicoId;

    /**
     * The dialog and its views are built once in criarDialogCPF and reused every time
     * requisitarCPF shows it.
     */
    private View dialogCPFLayout;
    private Dialog dialogCPF;
    private EditText edtCPF;
    private Button salvarCPF;
    private TextView fecharDialogCPF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumo_agendamento);

        presenter = new Presenter_ResumoAgendamentoActivity(this, this);

        // With no extras the screen still builds, but the list keeps the empty starting adapter
        // because no request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.ordemServicoId = bundle.getInt("ORDEM_SERVICO_ID");
            this.obterResumoAgendamento();
        }

        // Starts with a null list; atualizar later swaps in a new adapter rather than filling this
        // one.
        adapter = new ResumoAgendamentoListaAdapter(this, null);
        adapter.setRecyclerViewOnClickListenerHack(this);

        mRecyclerView = findViewById(R.id.rv_listResumoOrcamento);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(adapter);
        // associarComponentes must run first, since criarToolbar and associarEventos dereference
        // the toolbar and button it looks up.
        associarComponentes();
        criarToolbar();
        associarEventos();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The base class login check runs on every resume, not only when the screen is first
        // created.
        this.verificarLogin();
    }
    private void associarComponentes() {
        this.btnResumoAgendamentoVoltar = findViewById(R.id.btn_resumo_orcamento_voltar);
        this.resumoAgendamentoToolbar = findViewById(R.id.tb_resumo_agendamento);
    }

    private void criarToolbar() {
        this.resumoAgendamentoToolbar.setTitle("Resumo Agendamento");
        setSupportActionBar(this.resumoAgendamentoToolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void associarEventos() {

        this.btnResumoAgendamentoVoltar.setOnClickListener(view -> {
            this.iniciarIntent(HomeActivity.class);
        });
        // Building the dialog here, once, is what lets requisitarCPF simply call show later.
        this.criarDialogCPF();
    }

    private void obterResumoAgendamento(){
        this.presenter.obterResumoAgendamentos(this.ordemServicoId);
    }

    /**
     * Each call builds a fresh adapter with the received list and re-registers this activity as
     * its click listener; the previous adapter and its list are dropped.
     */
    public void atualizar(List<AgendamentoResumo> agendamentoResumo) {
        this.adapter = new ResumoAgendamentoListaAdapter(getBaseContext(), agendamentoResumo);
        this.adapter.setRecyclerViewOnClickListenerHack(this);
        mRecyclerView.setAdapter(this.adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter handles the item, and the superclass result is always what is returned.
        this.presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Row clicks reach this method but have no effect.
     */
    @Override
    public void onClickListener(View view, int position) {
    }

    private void criarDialogCPF (){
        this.dialogCPF = new Dialog(this);
        this.dialogCPFLayout = getLayoutInflater().inflate(R.layout.dialog_cpf_resumo_agendamento, null);

        this.edtCPF = dialogCPFLayout.findViewById(R.id.edtCpf_dialog_resumo_agendamento);
        this.fecharDialogCPF = dialogCPFLayout.findViewById(R.id.btnFechar_dialog_cpf_resumo);
        LinearLayout cardViewContent = dialogCPFLayout.findViewById(R.id.cardViewObterCPFContent);
        this.salvarCPF = dialogCPFLayout.findViewById(R.id.btnSalvarCPF);
        // The client id is read from the OrdemServicoService singleton at click time, so it
        // belongs to whatever order is current when the user saves; the text is passed as typed.
        this.salvarCPF.setOnClickListener(view ->
            this.presenter.atualizarCpfCnpjCliente(
                    OrdemServicoService.getInstance().getOrdemServico().getClienteId(),
                    this.edtCPF.getText().toString()));

        this.fecharDialogCPF.setOnClickListener(view -> {
            this.dialogCPF.dismiss();
        });

        // Index 0 of screenSize is the display width, so on a 1080-pixel-wide display both the
        // dialog layout and the card get a minimum width of 1080.
        this.dialogCPFLayout.setMinimumWidth(this.screenSize()[0]);
        cardViewContent.setMinimumWidth(this.screenSize()[0]);

        // requestFeature has to come before setContentView; Android rejects feature requests once
        // content has been added.
        this.dialogCPF.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.dialogCPF.setContentView(dialogCPFLayout);
    }

    /**
     * Returns {width, height} of the default display in pixels; only the width is used.
     */
    private int[] screenSize(){
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return new int[]{width, height};
    }

    @Override
    public void iniciandoRequisicaoObterResumoAgendamentos() {
        this.exibirLoaderFullscreenActivity();
    }
    @Override
    public void resultadosEncontradosObterResumoAgendamentos(List<AgendamentoResumo> listaAgendamentoResumo) {
        this.atualizar(listaAgendamentoResumo);
        this.ocultarLoaderFullscreenActivity();
    }
    /**
     * No results, a non-success status or an error all only hide the loader, leaving the list as
     * it was.
     */
    @Override
    public void resultadosNaoEncontradosObterResumoAgendamentos() {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void responseIsSuccessfulObterResumoAgendamentos() {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void responseIsNotSuccessfulObterResumoAgendamentos(int statusCode) {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void responseIsNotSuccessfulObterResumoAgendamentos(Response response) {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void onErrorObterResumoAgendamentos(String message) {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void requisitarCPF() {
        this.dialogCPF.show();
    }

    @Override
    public void iniciandoRequisicaoAtualizarCpfCnpjCliente() {
        this.exibirLoaderFullscreenActivity();
    }

    @Override
    public void onSucessoRequisicaoAtualizarCpfCnpjCliente() {
        this.ocultarLoaderFullscreenActivity();
        // The dialog closes only here; on failure or error it stays open so the CPF can be
        // corrected.
        this.dialogCPF.dismiss();
    }

    @Override
    public void onFalhaRequisicaoAtualizarCpfCnpjCliente() {
        this.ocultarLoaderFullscreenActivity();
    }

    /**
     * Queued internal notifications are shown as a snackbar on the root view and then cleared, so
     * the same messages are not shown again.
     */
    private void mostrarNotificacoesInternas() {
        GerenciadorSnackbar.getInstance().mostrarSnackBar(
                GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(),
                this.findViewById(R.id.activity_resumo_interface));
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
    }
    @Override
    public void onErroRequisicaoAtualizarCpfCnpjCliente(Response response) {
        // Each notification parsed from the error response gets its own toast using its
        // first-or-default text.
        Notificacao [] listaNotificacao = ClienteService.getNotificacoesAPI(response);
        this.ocultarLoaderFullscreenActivity();
        for (Notificacao notificacao : listaNotificacao) {
            IntentUtils.exibirToaster(this.getApplicationContext(), notificacao.fistOrDefault());
        }
    }

    @Override
    public void onCpfCnpJInvalido() {
        // The message is queued and the queue is shown and cleared at once, so anything queued
        // earlier appears with it.
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao("O CPF está inválido","O CPF está inválido", false);
        mostrarNotificacoesInternas();
    }
}
