/*
 * Hosts the service-selection fragment and prepares a service order for a unit before filling it
 * with item types. onCreate picks the unit: a positive UNIDADE_ID extra goes straight to the
 * presenter, otherwise the CODIGO_IBGE extra is used to look one up. When a unit arrives,
 * onUnidadeCarregada creates an order for it in OrdemServicoService and asks the presenter to save
 * it; onOrdemServicoSalva stores the returned order and requests item types, which
 * onItensTipoCarregado passes to the fragment. iniciandoRequisicao shows the loader, most outcomes
 * hide it, and errors are queued as internal notifications shown in the coordinator layout.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_SelecaoServicosOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.HttpError;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.fragments.SelecaoServicoFragment;
import com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity.IPresenter_SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.interfaces.selecaoServicosActivity.IView_SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;

import retrofit2.Response;

public class SelecaoServicosActivity extends BaseActivity implements Presenter_SelecaoServicosOrcamentoActivity.IPresenter_SelecaoServicosOrcamentoActivityListener, IView_SelecaoServicosActivity {
    private SelecaoServicoFragment selecaoServicoFragment;
    private IPresenter_SelecaoServicosActivity presenter;
    private Toolbar toolbar;
    /**
     * Set only when UNIDADE_ID is absent or not positive.
     */
    private String codigoIbge = null;
    /**
     * Holds the unit given by the extra or later loaded by the presenter; it is passed to the
     * fragment with the item types.
     */
    private Integer unidadeId = null;
    /**
     * Kept from the last non-successful response parsed in responseIsNotSuccessful(Response).
     */
    private Notificacao[] notificacoes;
    private List<ItemTipo> listaItemTipo;
    private CoordinatorLayout coordinatorLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated for this
        // screen.
        this.setTheme(R.style.Theme_TemaPrincipal);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_selecao_servicos_orcamento);
        this.presenter = new Presenter_SelecaoServicosOrcamentoActivity(this, this);
        this.criarToolbar();
        this.criarFragmentos();
        // This layout is the anchor for the snackbars shown by mostrarNotificacoesInternas.
        this.coordinatorLayout = findViewById(R.id.coordinatorLayout_selecao_servicos_orcamento);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            this.unidadeId = bundle.getInt("UNIDADE_ID");
            // Bundle.getInt returns 0 for a missing key, so an intent with only CODIGO_IBGE reads
            // 0 here and takes the IBGE lookup branch.
            if  (unidadeId != null && unidadeId > 0){
                this.presenter.definirUnidadeId(this.unidadeId);
            }
            else{
                this.codigoIbge = bundle.getString("CODIGO_IBGE");
                this.presenter.obterUnidadeIdPorCodigoIbge(this.codigoIbge);

            }
        }

        this.setPermitirVoltar(true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        this.verificarLogin();
    }

    private void criarToolbar() {
        this.toolbar = findViewById(R.id.tb_selecao_servicos_orcamento);
        this.toolbar.setTitle("Seleção de Serviços");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    public void criarFragmentos() {
        // Looking up by tag first reuses a fragment the manager already holds, such as after
        // recreation, so only one is ever added under that tag.
        this.selecaoServicoFragment = (SelecaoServicoFragment) getSupportFragmentManager()
                .findFragmentByTag("selecaoServicosFlag");
        if (selecaoServicoFragment == null) {
            this.selecaoServicoFragment = new SelecaoServicoFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.rl_selecao_servicos_fragment_container, this.selecaoServicoFragment, "selecaoServicosFlag");
            ft.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_selecao_servicos_orcamento, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItensTipoCarregado(List<ItemTipo> list) {
            this.listaItemTipo = list;
            // The fragment gets the list together with the unit id current at this point.
            this.selecaoServicoFragment.atualizar(list, this.unidadeId);
            this.ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onError(String msg) {
        // Only queues the message; it neither hides the loader nor shows the queue.
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(msg, msg, false);
    }

    @Override
    public void exibirProgresso(boolean show) {
        
    }

    @Override
    public void responseIsNotSuccessful(int statusCode) {
        // The status code is mapped to an HttpError whose description is both toasted and queued,
        // then the queue is shown.
        HttpError error = HttpUtils.TratarErro(this.getBaseContext(), statusCode);
        IntentUtils.exibirToaster(this.getBaseContext(), error.getDescricao());
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(error.getDescricao(), error.getDescricao(), false);
        this.ocultarLoaderFullscreenActivity();
        this.mostrarNotificacoesInternas(coordinatorLayout);
    }
    @Override
    public void responseIsNotSuccessful(Response response) {
        this.notificacoes = ClienteService.getNotificacoesAPI(response);

        if (this.notificacoes != null && notificacoes.length > 0) {
            for (Notificacao notificacao : notificacoes) {
                if (notificacao != null && notificacao.descricao != null) {
                   // The element at index 1 of each descricao list is used as both title and text;
                   // entries that are null or lack descricao are skipped.
                   GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao.descricao.get(1), notificacao.descricao.get(1), false);

                }
            }
            this.ocultarLoaderFullscreenActivity();
            this.mostrarNotificacoesInternas(coordinatorLayout);
        }
        // Hides the loader a second time so it is also hidden when no notifications could be
        // parsed.
        this.ocultarLoaderFullscreenActivity();

    }
    @Override
    public void resultadosEncontrados() {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void resultadosNaoEncontrados() {
        this.ocultarLoaderFullscreenActivity();
    }
    @Override
    public void iniciandoRequisicao(String msg) {
        this.exibirLoaderFullscreenActivity(msg);
    }
    @Override
    public void onUnidadeCarregada(Integer unidadeId) {
            this.unidadeId = unidadeId;
            // The new order is created in the OrdemServicoService singleton, and that same
            // instance is what gets saved.
            OrdemServicoService.getInstance().criarOsUnidade(unidadeId);
            this.presenter.salvarOrdemServico(OrdemServicoService.getInstance().getOrdemServico());
    }

    @Override
    public void onOrdemServicoSalva(OrdemServico os) {
        // The saved order returned by the server replaces the local one, and its unit id, not the
        // field, drives the item-type request.
        OrdemServicoService.getInstance().setOrdemServico(os);
        this.presenter.obterListaItemTipo(os.getUnidadeId());
    }

    @Override
    public void onErroAoSalvarOS() {
        // A failed save only hides the loader, so no item types are requested and the fragment
        // stays unfilled.
        this.ocultarLoaderFullscreenActivity();

    }
}
