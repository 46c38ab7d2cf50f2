/*
 * Shows a known client's addresses and recent service orders ahead of a quote, and lets the user
 * delete addresses. onCreate reads the client id from the intent, clears OrdemServicoService,
 * builds the toolbar, asks the presenter for both lists and then attaches two header fragments and
 * two list fragments. The presenter answers through the on...Loaded callbacks, which push each
 * list into its fragment. An address deletion starts in the adapter, goes through excluirEndereco
 * to the presenter, and ends in one of three exclusion callbacks that show a toast and hide the
 * loader; a successful one also reloads the addresses.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.PreOrcamentoEnderecoAdapter;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.fragments.HeaderFragment;
import com.weldaza.doctorconsultoras.fragments.PreOrcamentoEnderecoFragment;
import com.weldaza.doctorconsultoras.fragments.PreOrcamentoOrdemServicoFragment;
import com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity.IPresenter_PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity.IView_PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PreOrcamentoActivity extends BaseActivity implements Presenter_PreOrcamentoActivity.IPresenter_PreOrcamentoActivityListener, IView_PreOrcamentoActivity, PreOrcamentoEnderecoAdapter.IPre_Orcamento_Listener {

    private Toolbar toolbar;

    private PreOrcamentoEnderecoFragment preOrcamentoEnderecoFragment;
    private PreOrcamentoOrdemServicoFragment preOrcamentoOrdemServicoFragment;

    private IPresenter_PreOrcamentoActivity presenter;
    /**
     * Starts at -1, meaning no client; only values above -1 make the list methods call the
     * presenter.
     */
    private int clienteExistenteId;
    private Bundle dadosPosEdicao;

    private List<Endereco> listaPreOrcamentoEndereco = null;
    private List<OrdemServico> listaPreOrcamentoOrdemServico = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_orcamento);

        // Created first because the id, list and callback steps below all go through the
        // presenter.
        presenter = new Presenter_PreOrcamentoActivity(this, this);

        clienteExistenteId = -1;

        Bundle clienteInfos = this.getIntent().getExtras();
        if(clienteInfos != null) {
            // Bundle.getInt gives 0 for a missing key, so extras without CLIENTE_EXISTENTE_ID set
            // the id to 0, which passes the > -1 check and loads lists for client 0.
            this.clienteExistenteId = clienteInfos.getInt("CLIENTE_EXISTENTE_ID");
        }

        // Runs before any list is requested, so whatever OrdemServicoService holds is cleared
        // before this screen loads its data.
        OrdemServicoService.limparOrdemServico();

        criarToolbar();
        // Requests go out before criarFragmentos assigns the fragment fields; a result delivered
        // while a field is still null is ignored by the loaded callbacks.
        preencherListaEnderecos();
        preencherListaOrdensServico();
        criarFragmentos();

        this.setPermitirVoltar(true);
        this.setVoltarParaActivity(IdentificacaoClienteActivity.class);
    }

    @Override
    protected void onResume(){
        super.onResume();
        verificarLogin();

        dadosPosEdicao = new Bundle();
        dadosPosEdicao = this.getIntent().getExtras();

        // A CLIENTE_EXISTENTE_ID of 0, or a missing key, keeps the current client id. Any other
        // value replaces it before addresses reload on every resume.
        if(dadosPosEdicao != null){
            if(dadosPosEdicao.getInt("CLIENTE_EXISTENTE_ID") != 0){
                clienteExistenteId = dadosPosEdicao.getInt("CLIENTE_EXISTENTE_ID");
            }
        }

        preencherListaEnderecos();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter sees the item first, and the base class still handles it afterwards.
        presenter.onOptionsItemSelected(item);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void criarToolbar() {
        this.toolbar = findViewById(R.id.tb_pre_orcamento);
        this.toolbar.setTitle(R.string.titulo_pre_orcamento);
        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void preencherListaEnderecos(){
        // The view is bound again on every call, including each onResume.
        presenter.setView(this);
        // Reset to a new empty list on every call.
        listaPreOrcamentoEndereco = new ArrayList<>();

        // With the default id of -1 no request is made, and the address fragment keeps whatever it
        // showed.
        if(this.clienteExistenteId > -1)
            presenter.obterListaEnderecos(this.clienteExistenteId);
    }

    private void preencherListaOrdensServico(){
        presenter.setView(this);
        listaPreOrcamentoOrdemServico = new ArrayList<>();

        if(this.clienteExistenteId > -1)
            presenter.obterListaOrdensServico(this.clienteExistenteId);
    }

    public List<Endereco> getListaPreOrcamentoEndereco() {
        return this.listaPreOrcamentoEndereco;
    }

    public List<OrdemServico> getListaPreOrcamentoOrdemServico() {
        return this.listaPreOrcamentoOrdemServico;
    }

    @Override
    public void criarFragmentos() {
        criarFragmentoHeaderFragment();
        criarFragmentoOSsRecentesHeaderFragment();
        criarFragmentoPreOrcamentoEnderecoFragment();
        criarFragmentoPreOrcamentoOrdemServicoFragment();
    }

    private void criarFragmentoHeaderFragment(){
        // Looking up by tag finds a fragment the fragment manager restored after recreation, so a
        // second header is not added on top of it.
        HeaderFragment headerFragment = (HeaderFragment) getSupportFragmentManager().findFragmentByTag("headerPreOrcamentoEnderecoFlag");

        if(headerFragment == null){
            headerFragment = new HeaderFragment();
            Bundle arguments = new Bundle();
            // The header fragment reads its title from the texto argument.
            arguments.putString("texto", "Endereços");
            headerFragment.setArguments(arguments);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.header_pre_orcamento_endereco_fragment_container, headerFragment, "headerPreOrcamentoEnderecoFlag");
            fragmentTransaction.commit();
        }
    }

    /**
     * Assigns the field whether the fragment was found or newly created, since
     * onObterListaEnderecosLoaded only updates it when the field is non-null.
     */
    private void criarFragmentoPreOrcamentoEnderecoFragment(){
        //verificando se o fragment de endereços ainda não existe...
        preOrcamentoEnderecoFragment = (PreOrcamentoEnderecoFragment) getSupportFragmentManager().findFragmentByTag("mainPreOrcamentoEnderecoFlag");

        if(preOrcamentoEnderecoFragment == null){
            //...caso não exista, criará novamente
            preOrcamentoEnderecoFragment = new PreOrcamentoEnderecoFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_pre_orcamento_endereco_fragment_container, preOrcamentoEnderecoFragment, "mainPreOrcamentoEnderecoFlag");
            fragmentTransaction.commit();
        }
    }

    private void criarFragmentoOSsRecentesHeaderFragment(){
        HeaderFragment headerFragment = (HeaderFragment) getSupportFragmentManager().findFragmentByTag("headerPreOrcamentoOSsRecentesFlag");

        if(headerFragment == null){
            headerFragment = new HeaderFragment();
            Bundle arguments = new Bundle();
            arguments.putString("texto", "OSs recentes");
            headerFragment.setArguments(arguments);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.header_pre_orcamento_os_recente_fragment_container, headerFragment, "headerPreOrcamentoOSsRecentesFlag");
            fragmentTransaction.commit();
        }
    }

    /**
     * Same lookup-or-create rule as the address fragment, keeping the field set for
     * onObterListaOrdensServicoLoaded.
     */
    private void criarFragmentoPreOrcamentoOrdemServicoFragment(){
        //verificando se o fragment de ordens de serviço ainda não existe...
        preOrcamentoOrdemServicoFragment = (PreOrcamentoOrdemServicoFragment) getSupportFragmentManager().findFragmentByTag("mainPreOrcamentoOrdemServicoFlag");

        if(preOrcamentoOrdemServicoFragment == null){
            //...caso não exista, criará novamente
            preOrcamentoOrdemServicoFragment = new PreOrcamentoOrdemServicoFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_pre_orcamento_ordem_servico_fragment_container, preOrcamentoOrdemServicoFragment, "mainPreOrcamentoOrdemServicoFlag");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void iniciandoRequisicao(String mensagem) {
        // Shows a full-screen loader; the exclusion callbacks are the ones in this class that hide
        // it.
        exibirLoaderFullscreenActivity(mensagem);
    }

    @Override
    public void onObterListaEnderecosLoaded(List<Endereco> enderecos) {
        // A null list, or a fragment not yet assigned, leaves the fragment unchanged.
        if (enderecos != null && preOrcamentoEnderecoFragment != null)
            preOrcamentoEnderecoFragment.atualizar(enderecos);
    }

    @Override
    public void onObterListaOrdensServicoLoaded(List<OrdemServico> ordensServico) {
        if (ordensServico != null && preOrcamentoOrdemServicoFragment != null)
            preOrcamentoOrdemServicoFragment.atualizar(ordensServico);
    }

    @Override
    public void onError(String mensagem) {
        IntentUtils.exibirToaster(getBaseContext(), mensagem);
    }

    @Override
    public void onExclusaoEnderecoSucessful() {
        IntentUtils.exibirToaster(this, "Endereço excluido com sucesso!");
        // Reloads with the same client id so the deleted address disappears from the fragment.
        presenter.obterListaEnderecos(clienteExistenteId);
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onExclusaoEnderecoNotSucessful() {
        IntentUtils.exibirToaster(this, "Não foi possível excluir o endereço!");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onExclusaoEnderecoError() {
        IntentUtils.exibirToaster(this, "Falha na conexão no servidor!");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void excluirEndereco(int enderecoId) {
        // Called from the address adapter; the result comes back through one of the three
        // onExclusao callbacks.
        presenter.excluirEndereco(enderecoId);
    }
}
