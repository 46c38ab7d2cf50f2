/*
 * Android screen that identifies a customer from name, email, CEP and phone fields, either by
 * searching existing customers or by saving a new lead. The screen height picks the layout: above
 * 480 px it uses a full layout whose results go to a fragment list, otherwise a compact layout
 * whose results open in a dialog. The activity implements the presenter's listener and view
 * interfaces and passes itself to the presenter; the overridden callbacks are where results and
 * errors come back. They re-enable the inputs, hide the loader and queue messages in the shared
 * notification manager, which appear as snackbars. Saving a lead is a chain: salvarLead, then
 * leadSalvo, which asks for the address, then leadSalvoComEndereco, which resets the service order
 * and opens service selection.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.ClienteExistenteAdapter;
import com.weldaza.doctorconsultoras.domain.ClienteBasico;
import com.weldaza.doctorconsultoras.domain.ClienteExistente;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.HttpError;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.domain.viewModels.ClienteViewModel;
import com.weldaza.doctorconsultoras.fragments.ClienteExistenteFragment;
import com.weldaza.doctorconsultoras.fragments.HeaderFragment;
import com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity.IPresenter_IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity.IView_IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorSnackbar;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;

public class IdentificacaoClienteActivity extends BaseActivity implements Presenter_IdentificacaoClienteActivity.IPresenter_IdentificacaoClienteActivityListener,IView_IdentificacaoClienteActivity,ClienteExistenteAdapter.IDados_Cliente_Existente {

    private IPresenter_IdentificacaoClienteActivity presenter;
    private EditText edtNome;
    private EditText edtEmail;
    /**
     * Bound to the view whose id is edtCpf, but its text is handled as the CEP when saving a lead.
     */
    private EditText edtCEP;
    private EditText edtTelefone;
    /**
     * Only bound on the full layout; on the compact layout it stays null, so every access sits
     * behind the same height check.
     */
    private TextView tvSemResultados;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    /**
     * Only bound on the full layout; the compact layout anchors snackbars to
     * identificacaoClienteLayout instead.
     */
    private CoordinatorLayout coordinatorLayout;
    /**
     * Reassigned from the tag lookup each time the full layout is created.
     */
    private ClienteExistenteFragment clienteExistenteFragment;
    private FloatingActionButton btnPesquisar;
    private FloatingActionButton btnSalvar;

    /**
     * Created once per onCreate on the compact layout only; its content view is replaced on every
     * showDialogClienteExistente call.
     */
    Dialog clienteExistenteDialog;
    RecyclerView.Adapter adapterHVGA;
    RecyclerView listClienteExistentes;
    TextView fecharClienteExistenteDialog;
    ConstraintLayout identificacaoClienteLayout;
    View contentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to everything inflated afterwards.
        setTheme(R.style.Theme_TemaPrincipal);
        super.onCreate(savedInstanceState);
        // Built before any layout work because associarEventos hands views to the presenter.
        presenter = new Presenter_IdentificacaoClienteActivity(this,this);
        // Height in pixels from screenSize(); a 320x480 screen gives 480, which is not above 480,
        // so it gets the compact layout.
        if (screenSize()[1]>480) {
            setContentView(R.layout.activity_identificacao_cliente);
            criarComponentes();
            associarComponentes();
            // Order matters: exibirProgresso also hides the no-results text, so
            // resultadosNaoEncontrados must come after it to leave that text visible at start.
            exibirProgresso(false);
            resultadosNaoEncontrados();
            associarEventos();
        } else{
            setContentView(R.layout.activity_identificacao_cliente_hvga);
            // The compact layout has no fragments; the toolbar is created after the events are
            // attached.
            associarComponentesHVGA();
            associarEventos();
            criarToolbar();
        }
        setPermitirVoltar(true);
        setVoltarParaActivity(HomeActivity.class);
    }

    private void criarComponentes() {
        criarToolbar();
        criarFragmentos();
    }

    private void associarComponentes() {

        edtNome = findViewById(R.id.edtNome);
        edtEmail = findViewById(R.id.edtEmail);
        edtCEP = findViewById(R.id.edtCpf);
        edtTelefone = findViewById(R.id.edtTelefone);
        tvSemResultados = findViewById(R.id.textView_sem_resultados);
        progressBar = findViewById(R.id.progressBar_identificacao_cliente);
        progressBar.setIndeterminate(true);
        progressBar.showContextMenu();
        btnSalvar = findViewById(R.id.btn_identificacao_cliente_salvar);
        btnPesquisar = findViewById(R.id.btn_identificacao_cliente_pesquisar);
        coordinatorLayout = findViewById(R.id.coordinatorLayout_identificacao_cliente);

    }

    public void associarEventos() {

        // The same search handler is attached to the button and to all four fields, so the compact
        // layout must contain these same ids.
        presenter.adicionarEventoDeBusca(btnPesquisar);

        this.presenter.adicionarEventoDeBusca(edtNome);
        this.presenter.adicionarEventoDeBusca(edtEmail);
        this.presenter.adicionarEventoDeBusca(edtCEP);
        this.presenter.adicionarEventoDeBusca(edtTelefone);

        this.presenter.adicionarEventoSalvar(btnSalvar);

    }

    public void criarToolbar(){
        this.toolbar = findViewById(R.id.tb_identificacao_cliente);
        this.toolbar.setTitle(R.string.identificacaoClienteActivity_titulo);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void criarFragmentos(){

        criarFragmentoHeaderFragment();
        criarFragmentoClienteExistenteFragment();

    }

    public void criarFragmentoHeaderFragment(){

        // The tag lookup finds a fragment the FragmentManager restored after recreation, so a new
        // one is added only when none exists and it is never added twice.
        HeaderFragment headerFragment = (HeaderFragment) getSupportFragmentManager().findFragmentByTag("headerIdentificacaoClienteFlag");

        if (headerFragment == null){

            headerFragment = new HeaderFragment();
            Bundle bundle = new Bundle();
            // The "texto" argument is the header text shown above the results list.
            bundle.putString("texto","Clientes encontrados");
            headerFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.header_fragment_container, headerFragment, "headerIdentificacaoClienteFlag");
            transaction.commit();

        }

    }

    public void criarFragmentoClienteExistenteFragment(){

        // The field is reassigned here so that onIdentificacaoClienteLoaded updates the fragment
        // actually attached, whether restored or new.
        clienteExistenteFragment = (ClienteExistenteFragment) getSupportFragmentManager().findFragmentByTag("clienteExistenteFlag");

        if (clienteExistenteFragment == null){

            clienteExistenteFragment = new ClienteExistenteFragment();

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.rl_fragment_container, clienteExistenteFragment, "clienteExistenteFlag");
            transaction.commit();

        }

    }

    public void associarComponentesHVGA(){

        this.clienteExistenteDialog = new Dialog(this);
        this.clienteExistenteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.clienteExistenteDialog.setContentView(R.layout.identificacao_cliente_existente_dialog);

        this.identificacaoClienteLayout = findViewById(R.id.identificacaoClienteLayout);
        this.edtNome = findViewById(R.id.edtNome);
        this.edtEmail = findViewById(R.id.edtEmail);
        this.edtCEP = findViewById(R.id.edtCpf);
        this.edtTelefone = findViewById(R.id.edtTelefone);
        this.progressBar = findViewById(R.id.progressBar_identificacao_cliente);
        this.btnSalvar = findViewById(R.id.btn_identificacao_cliente_salvar);
        this.btnPesquisar = findViewById(R.id.btn_identificacao_cliente_pesquisar);
        // Raises the progress bar above its siblings so it stays visible over the form.
        this.progressBar.bringToFront();

    }

    public void showDialogClienteExistente(List<ClienteExistente> clienteExistenteList){

        // An empty list shows a toast instead of an empty dialog.
        if (clienteExistenteList.size() > 0) {

            // A fresh content view is inflated on each call; the layout parent supplies layout
            // params but the view is not attached to it.
            contentDialog = getLayoutInflater().inflate(R.layout.identificacao_cliente_existente_dialog, identificacaoClienteLayout, false);
            // Minimum size is the screen minus 10 px each way; on 320x480 that is 470 high and 310
            // wide, while the inner layout asks for the full 480x320.
            contentDialog.setMinimumHeight(screenSize()[1] - 10);
            contentDialog.setMinimumWidth(screenSize()[0] - 10);
            LinearLayout layoutContent = contentDialog.findViewById(R.id.layoutContent);

            layoutContent.setMinimumHeight(screenSize()[1]);
            layoutContent.setMinimumWidth(screenSize()[0]);
            listClienteExistentes = contentDialog.findViewById(R.id.clienteExistenteRecycler);

            listClienteExistentes.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            listClienteExistentes.setLayoutManager(layoutManager);

            // The activity is also passed as the adapter's IDados_Cliente_Existente callback.
            adapterHVGA = new ClienteExistenteAdapter(this, clienteExistenteList, this);
            listClienteExistentes.setAdapter(adapterHVGA);

            fecharClienteExistenteDialog = contentDialog.findViewById(R.id.detalhesClienteExistenteClose);

            fecharClienteExistenteDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clienteExistenteDialog.dismiss();

                }
            });

            clienteExistenteDialog.setContentView(contentDialog);
            clienteExistenteDialog.show();

        } else{

            exibirToaster("Não há clientes com os dados pesquisados!");

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        verificarLogin();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter sees the item first; the superclass still handles it and its result is
        // returned.
        presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns {width, height} in pixels and is read again on each call instead of being cached.
     */
    private int[] screenSize(){

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        return new int[]{width, height};

    }

    @Override
    public void obterClientes() {

        // CEP is passed as null, so the search uses only name, email and phone, yet the CEP field
        // is disabled with the rest until a callback re-enables them.
        presenter.obterClientes(edtNome.getText().toString(),edtEmail.getText().toString(),null,edtTelefone.getText().toString());
        edtNome.setEnabled(false);
        edtEmail.setEnabled(false);
        edtCEP.setEnabled(false);
        edtTelefone.setEnabled(false);

    }

    @Override
    public void exibirProgresso(boolean exibir){

        // INVISIBLE keeps the bar's space in the layout, so the form does not shift when it
        // toggles.
        progressBar.setVisibility(exibir ? View.VISIBLE : View.INVISIBLE);
        if (screenSize()[1]>480) {
            // The no-results text is hidden whatever the value of exibir.
            tvSemResultados.setVisibility(View.INVISIBLE);
        }

    }

    private void exibirProgressBar(boolean exibir){

        progressBar.setVisibility(exibir ? View.VISIBLE : View.INVISIBLE);

    }

    private void exibirTvSemResultados(boolean exibir){

        if (screenSize()[1]>480) {
            tvSemResultados.setVisibility(exibir ? View.VISIBLE : View.INVISIBLE);
        }

    }

    @Override
    public void resultadosEncontrados() {

        exibirTvSemResultados(false);

    }

    @Override
    public void resultadosNaoEncontrados() {

        exibirTvSemResultados(true);

    }

    private String gerarEmail(){

        // Gives the lead a unique placeholder address built from a random UUID when the email
        // field is empty.
        return UUID.randomUUID().toString()+"@consultores.example";

    }

    @Override
    public void salvarLead() {

        ClienteViewModel clienteViewModel = new ClienteViewModel();
        clienteViewModel.setNome(edtNome.getText().toString());
        // The typed name fills both the name and the trade name; CPF/CNPJ and customer type are
        // left null and the record is flagged as a lead.
        clienteViewModel.setNomeFantasia(edtNome.getText().toString());
        if (!edtEmail.getText().toString().isEmpty()) {
            clienteViewModel.setEmail(edtEmail.getText().toString());
        }else {
            clienteViewModel.setEmail(gerarEmail());
        }
        clienteViewModel.setCpfCnpj(null);
        clienteViewModel.setTelefoneLead(edtTelefone.getText().toString());
        clienteViewModel.setTipoCliente(null);
        clienteViewModel.setCep(edtCEP.getText().toString());
        clienteViewModel.setLead(true);

        presenter.salvarLead(clienteViewModel);

    }

    @Override
    public void leadSalvo(ClienteBasico clienteBasico) {

        // Second step of saving: the CEP text and the client the presenter returned go back to the
        // presenter to resolve the address.
        presenter.configurarEnderecoLead(edtCEP.getText().toString(),clienteBasico);

    }

    @Override
    public void iniciandoRequisicao(String mensagem) {

        // Shows the full-screen loader with the given message; the error callbacks hide it, and
        // leadSalvoComEndereco hides it only on API 19 and below.
        exibirLoaderFullscreenActivity(mensagem);

    }

    @Override
    public void responseIsNotSuccessful(int codigo) {

        exibirTvSemResultados(true);
        exibirProgressBar(false);
        // Maps the HTTP status code to an HttpError and toasts its description; the notification
        // is only queued here and appears when mostrarNotificacoesInternas next runs.
        HttpError erro = HttpUtils.TratarErro(this,codigo);
        IntentUtils.exibirToaster(getBaseContext(),erro.getDescricao());
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(erro.getDescricao(),erro.getDescricao(),false);

        ocultarLoaderFullscreenActivity();

    }

    @Override
    public void responseIsNotSuccessful(Response response) {

        // Parses the API's notification array from the failed response; null or empty results skip
        // straight to re-enabling the form.
        Notificacao[] notificacoes = ClienteService.getNotificacoesAPI(response);

        if (notificacoes !=null) {

            if (notificacoes.length > 0) {

                for (Notificacao n : notificacoes) {

                    if (n != null) {

                        if (n.descricao != null) {

                            // Each descricao list must hold at least two entries; the second is
                            // used as both title and text of the notification.
                            GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(n.descricao.get(1), n.descricao.get(1), false);

                        }

                    }

                }

                // Snackbars are shown only when the array had entries; the loader is hidden again
                // below in every case.
                ocultarLoaderFullscreenActivity();
                mostrarNotificacoesInternas();

            }
        }

        edtNome.setEnabled(true);
        edtEmail.setEnabled(true);
        edtCEP.setEnabled(true);
        edtTelefone.setEnabled(true);

        ocultarLoaderFullscreenActivity();

    }

    @Override
    public void onIdentificacaoClienteLoaded(List<ClienteExistente> listClienteExistente) {

        // On the full layout a null list leaves the fragment as it was; on the compact layout null
        // shows a toast, and an empty list also ends in the same toast from
        // showDialogClienteExistente.
        if (screenSize()[1]>480) {

            if (listClienteExistente != null) {

                if (clienteExistenteFragment != null) {

                    clienteExistenteFragment.atualizar(listClienteExistente);

                }

            }

        } else{

            if (listClienteExistente != null) {

                showDialogClienteExistente(listClienteExistente);

            } else{

                exibirToaster("Não há clientes com os dados pesquisados!");

            }

        }

        // Undoes the disabling done in obterClientes once results arrive.
        edtNome.setEnabled(true);
        edtEmail.setEnabled(true);
        edtCEP.setEnabled(true);
        edtTelefone.setEnabled(true);

    }

    @Override
    public void onError(String message) {

        ocultarLoaderFullscreenActivity();
        // Unlike responseIsNotSuccessful(int), the message is queued and shown at once as a
        // snackbar.
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(message,message,false);
        mostrarNotificacoesInternas();
        exibirTvSemResultados(true);
        exibirProgressBar(false);
        edtNome.setEnabled(true);
        edtEmail.setEnabled(true);
        edtCEP.setEnabled(true);
        edtTelefone.setEnabled(true);

    }

    private void mostrarNotificacoesInternas(){

        // The snackbar anchor depends on which layout was bound; the queue is cleared after
        // showing so the same messages are not repeated.
        if (screenSize()[1]>480) {
            GerenciadorSnackbar.getInstance().mostrarSnackBar(GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(), coordinatorLayout);
            GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
        } else {
            GerenciadorSnackbar.getInstance().mostrarSnackBar(GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(), identificacaoClienteLayout);
            GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
        }

    }

    @Override
    public void leadSalvoComEndereco(Endereco enderecoLead) {

        // On API 20 and above the loader is left up while the next activity starts.
        if (Build.VERSION.SDK_INT <=19){

            ocultarLoaderFullscreenActivity();

        }

        // The service order is cleared first, then seeded with the lead's address and a null
        // attendant, before moving on to service selection.
        OrdemServicoService.limparOrdemServico();
        OrdemServicoService.getInstance().criarOsEndereco(enderecoLead);
        OrdemServicoService.getInstance().criarOsAtendente(null);

        Intent parametros  = new Intent(IdentificacaoClienteActivity.this,SelecaoServicosActivity.class);
        // The next screen receives the address's IBGE code under CODIGO_IBGE.
        parametros.putExtra("CODIGO_IBGE",enderecoLead.getCodigoIbge());
        startActivity(parametros);

    }

    @Override
    public void dadosClienteExistente(Bundle bundle) {

        // Forwards the bundle unchanged as extras to PreOrcamentoActivity.
        Intent parametros  = new Intent(IdentificacaoClienteActivity.this,PreOrcamentoActivity.class);
        parametros.putExtras(bundle);
        startActivity(parametros);

    }

    @Override
    public void onConfigurarEnderecoError() {

        // Each address failure hides the loader and shows a toast without re-enabling anything,
        // because a save does not disable the inputs.
        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(IdentificacaoClienteActivity.this,"Falha de conexão com o servidor");

    }

    @Override
    public void onConfigurarEnderecoNotLoaded() {

        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(IdentificacaoClienteActivity.this,"Não foi possível configurar o enderço, verifique os dados!");

    }

    @Override
    public void noValidCEP() {

        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(IdentificacaoClienteActivity.this,"O CEP digitado não é um CEP válido");

    }

}
