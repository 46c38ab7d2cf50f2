/*
 * Drives the screen where a client address is created or edited, backed by a presenter that does
 * the network work. A CEP search runs in two steps. buscarCEP asks the presenter for the address,
 * and onEnderecoViaCepLoaded fills the form and builds a query for obterLatLng. The geocoding
 * result arrives in onLatLngLoaded, which stores the coordinates and sets usouBotaoCEP.
 * salvarEndereco copies the form into the one shared enderecoViewModel, which already holds the
 * lookup's IBGE code and coordinates, and asks the presenter to update or create depending on
 * whether the intent carried edit data. Errors are queued in the shared internal-notification
 * manager and shown in a snackbar, and success opens PreOrcamentoActivity for the address's
 * client.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.TextWatcherAdapter;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;
import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.weldaza.doctorconsultoras.domain.HttpError;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.domain.enums.TipoEndereco;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity.IPresenter_CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity.IView_CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorSnackbar;
import com.weldaza.doctorconsultoras.services.EnderecoService;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.InterfaceUtils;
import com.tooltip.Tooltip;

import retrofit2.Response;

/**
 * Passed twice to the presenter's constructor; the presenter reports results back through the
 * listener callbacks below, all of which touch the views or the shared view model.
 */
public class CadastroEnderecoActivity extends BaseActivity implements Presenter_CadastroEnderecoActivity.IPresenter_CadastroEnderecoActivityListener, IView_CadastroEnderecoActivity {
    private IPresenter_CadastroEnderecoActivity presenter;
    private CoordinatorLayout coordinatorLayout;
    private ImageView ajuda;
    private TextView detalhesClose;
    private Toolbar toolbar;
    private ImageView buscarPorCEP;
    private EditText CEP;
    private CheckBox preferencial;
    private EditText descricao;
    private EditText logradouro;
    private EditText numero;
    private EditText complemento;
    private EditText referencia;
    private EditText bairro;
    private EditText cidade;
    private EditText estado;
    private EditText pais;
    private Button salvarButton;
    /**
     * True only when the extras contain an "ENDERECO_EDICAO_DADOS" bundle; it chooses between
     * update and create at save time and picks the success toast text.
     */
    private boolean isEdicao = false;
    /**
     * Set only in onLatLngLoaded and cleared when the CEP is edited, so saving is refused until a
     * lookup of the current CEP has reached the geocoding result, even one with no match.
     */
    private boolean usouBotaoCEP = false;

    /**
     * onCreate calls getBundle on this directly, so the launching intent is expected to carry
     * extras even when creating a new address.
     */
    private Bundle extras;
    /**
     * One instance for the whole screen: lookup callbacks write the IBGE code and coordinates into
     * it and salvarEndereco writes the form fields, so values from an earlier lookup stay until a
     * later lookup overwrites them.
     */
    private EnderecoViewModel enderecoViewModel;
    /**
     * Edit data from the intent; besides prefilling the form, it supplies the address and client
     * ids when an update is saved.
     */
    private Bundle dadosEndereco;
    private ProgressBar loaderBuscaCEP;
    private Tooltip tooltipCEP;
    InterfaceUtils uiUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate and before associarComponentes inflates the layout, so the
        // inflated views use this theme.
        this.setTheme(R.style.Theme_TemaPrincipal);

        super.onCreate(savedInstanceState);

        uiUtils = new InterfaceUtils();

        // Must run before the edit branch below, which writes into the views this call looks up.
        this.associarComponentes();

        // Placeholder only; the help dialog replaces it with its own close view each time it is
        // opened.
        this.detalhesClose = new TextView(this);
        this.extras = this.getIntent().getExtras();

        this.enderecoViewModel = new EnderecoViewModel();
        this.presenter = new Presenter_CadastroEnderecoActivity(this, this);

        // Edit mode is detected purely by the presence of this nested bundle; otherwise the form
        // starts empty and the client id is read from the top-level extras when saving.
        if (this.extras.getBundle("ENDERECO_EDICAO_DADOS") != null) {
            isEdicao = true;

            this.toolbar.setTitle("Alteração no endereço");
            this.dadosEndereco = this.extras.getBundle("ENDERECO_EDICAO_DADOS");

            if (this.dadosEndereco.getBoolean("ENDERECO_EDICAO_PREFERENCIAL")) {
                this.preferencial.setChecked(true);
            }
            this.descricao.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_DESCRICAO"));
            this.CEP.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_CEP"));
            this.logradouro.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_LOGRADOURO"));
            this.numero.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_NUMERO"));
            this.complemento.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_COMPLEMENTO"));
            this.referencia.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_REFERENCIA"));
            this.bairro.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_BAIRRO"));
            this.cidade.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_CIDADE"));
            this.estado.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_ESTADO"));
            this.pais.setText(this.dadosEndereco.getString("ENDERECO_EDICAO_PAIS"));
        }

        // Listeners are attached only after the prefill above, so those setText calls trigger no
        // text watcher, and usouBotaoCEP stays false. An edited address therefore still needs a
        // CEP search before it can be saved.
        this.associarEventos();
        this.setPermitirVoltar(true);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, not only after the first creation.
        this.verificarLogin();
    }

    /**
     * Inflates the layout and binds every view field; nothing may touch those fields before this
     * runs.
     */
    private void associarComponentes() {
        setContentView(R.layout.activity_cadastro_endereco);

        this.toolbar = findViewById(R.id.cadastroEnderecoToolbar);
        setSupportActionBar(this.toolbar);

        this.ajuda = findViewById(R.id.cadastroEnderecoAjuda);
        this.loaderBuscaCEP = findViewById(R.id.pesquisaCEPLoader);
        this.buscarPorCEP = findViewById(R.id.cadastroEnderecoBuscarPorCEP);
        this.preferencial = findViewById(R.id.cadastroEnderecoPreferencial);

        this.descricao = findViewById(R.id.cadastroEnderecoDescricao);
        this.CEP = findViewById(R.id.cadastroEnderecoCEP);
        this.logradouro = findViewById(R.id.cadastroEnderecoLogradouro);
        this.numero = findViewById(R.id.cadastroEnderecoNumero);
        this.complemento = findViewById(R.id.cadastroEnderecoComplemento);
        this.referencia = findViewById(R.id.cadastroEnderecoReferencia);
        this.bairro = findViewById(R.id.cadastroEnderecoBairro);
        this.cidade = findViewById(R.id.cadastroEnderecoCidade);
        this.estado = findViewById(R.id.cadastroEnderecoEstado);
        this.pais = findViewById(R.id.cadastroEnderecoPais);

        this.coordinatorLayout = findViewById(R.id.cadastroEnderecoBaseLayout);
        this.salvarButton = findViewById(R.id.cadastroEnderecoSalvarButton);

    }

    private void associarEventos() {
        // A new Dialog is built on each tap, and its close view is found only after setContentView
        // so that it exists in the dialog.
        this.ajuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(CadastroEnderecoActivity.this);

                dialog.setContentView(R.layout.cadastro_endereco_ajuda);

                dialog.show();

                detalhesClose = dialog.findViewById(R.id.cadastroEnderecoAjudaClose);
                detalhesClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });

        // Each time the CEP field loses focus, including the programmatic clearFocus in the text
        // watcher, a tooltip on the search icon asks the user to search.
        this.CEP.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {

                    new Tooltip.Builder(buscarPorCEP)
                            .setText("Utilize a pesquisa para continuar")
                            .setCornerRadius(10f)
                            .setCancelable(true)
                            .setDismissOnClick(true)
                            .show();
                }
            }
        });


        this.CEP.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // A changed CEP needs its own search before saving.
                usouBotaoCEP = false;

                // Once the text reaches exactly 8 characters, the field drops focus, which also
                // shows the tooltip above, and the keyboard is hidden. The search itself still
                // needs a tap on the icon.
                if (s.length() == 8) {
                    CEP.clearFocus();
                    InterfaceUtils.ocultarTeclado(getApplicationContext(), CEP);
                }
            }
        });

        this.buscarPorCEP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buscarCEP();
            }
        });
        this.salvarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                salvarEndereco();
            }
        });
    }

    /**
     * Starts the lookup chain; the CEP loader and disabled field are restored by
     * onEnderecoViaCepNotLoaded, onLatLngLoaded or onLatLngNotLoaded, while onEnderecoViaCepLoaded
     * restores nothing and instead hands off to geocoding.
     */
    public void buscarCEP() {

        String cep = this.CEP.getText().length() > 0 ? this.CEP.getText().toString() : "";

        this.presenter.obterEnderecoViaCep(cep);
        // An empty CEP sends no lookup, so nothing would turn these back.
        if (cep.length() > 0) {
            this.loaderBuscaCEP.setVisibility(View.VISIBLE);
            this.CEP.setEnabled(false);
        }
    }

    /**
     * Copies every field into the view model before checking the search flag, so a refused save
     * still leaves the view model holding the current form.
     */
    public void salvarEndereco() {

        if (this.preferencial.isChecked()) {
            this.enderecoViewModel.setPrincipal(true);
        } else {
            this.enderecoViewModel.setPrincipal(false);
        }

        this.enderecoViewModel.setDescricao(this.descricao.getText().toString());
        this.enderecoViewModel.setNumero(this.numero.getText().toString());
        this.enderecoViewModel.setLogradouro(this.logradouro.getText().toString());
        this.enderecoViewModel.setComplemento(this.complemento.getText().toString());
        this.enderecoViewModel.setReferencia(this.referencia.getText().toString());
        this.enderecoViewModel.setCep(this.CEP.getText().toString());
        this.enderecoViewModel.setBairro(this.bairro.getText().toString());
        this.enderecoViewModel.setEstado(this.estado.getText().toString());
        this.enderecoViewModel.setCidade(this.cidade.getText().toString());
        this.enderecoViewModel.setPais(this.pais.getText().toString());
        // Always Primario, independent of the preferencial checkbox, which only sets principal.
        this.enderecoViewModel.setTipoEndereco(TipoEndereco.Primario);

        // Sending only after a completed search means the view model carries the coordinates and
        // IBGE code from the lookup of the current CEP.
        if (usouBotaoCEP) {
            if (isEdicao) {
                // Bundle.getInt returns 0 when a key is absent, so missing ids reach the presenter
                // as 0.
                this.enderecoViewModel.setId(this.dadosEndereco.getInt("ENDERECO_EDICAO_ID"));
                this.enderecoViewModel.setClienteId(this.dadosEndereco.getInt("ENDERECO_EDICAO_CLIENTE_ID"));

                this.presenter.atualizarEndereco(this.enderecoViewModel);
            } else {
                // For a new address, the client id comes from the top-level extras rather than the
                // edit bundle.
                this.enderecoViewModel.setClienteId(this.extras.getInt("ENDERECO_CLIENTE_ID"));
                this.presenter.salvarEndereco(this.enderecoViewModel);
            }
        } else {
            IntentUtils.exibirToaster(this, "É necessário a pesquisa do CEP");
            CEP.setFocusable(true);
        }
    }

    /**
     * Forwards the "+"-joined address built in onEnderecoViaCepLoaded; the answer comes back
     * through onLatLngLoaded or onLatLngNotLoaded.
     */
    public void obterLatLng(String endereco) {
        this.presenter.obterLatLngPorEndereco(endereco);
    }

    /**
     * Hides the full-screen loader, queues the message as both parameters, then shows and clears
     * the queue at once.
     */
    @Override
    public void onError(String mensagem) {
        this.ocultarLoaderFullscreenActivity();
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(mensagem, mensagem, false);
        mostrarNotificacoesInternas();
    }

    @Override
    public void responseIsNotSuccessful(int statusCode) {
        // The status code is mapped to an HttpError whose description is toasted and queued. The
        // queue is not shown here, so the entry waits for the next mostrarNotificacoesInternas
        // call.
        HttpError httpError = HttpUtils.TratarErro(this.getBaseContext(), statusCode);
        IntentUtils.exibirToaster(this.getBaseContext(), httpError.getDescricao());
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(httpError.getDescricao(), httpError.getDescricao(), false);
        this.ocultarLoaderFullscreenActivity();

    }

    @Override
    public void responseIsNotSuccessful(Response response) {
        // Only the element at index 1 of each notification's descricao list is queued. When the
        // response yields no notifications, nothing is shown and only the loader is hidden.
        Notificacao[] notificacoes = EnderecoService.getNotificacoesAPI(response);

        if (notificacoes != null && notificacoes.length > 0) {
            for (Notificacao notificacao : notificacoes) {
                if (notificacao != null && notificacao.descricao != null) {
                    GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(notificacao.descricao.get(1), notificacao.descricao.get(1), false);
                }
            }
            this.ocultarLoaderFullscreenActivity();

            mostrarNotificacoesInternas();
        }

        this.ocultarLoaderFullscreenActivity();
    }

    @Override
    public void iniciandoRequisicao(String mensagem) {
        // The full-screen loader shown here is hidden by the error callbacks and by enderecoSalvo.
        exibirLoaderFullscreenActivity(mensagem);
    }

    /**
     * Shows the whole shared queue in one snackbar and then empties it, so each queued message is
     * displayed once.
     */
    private void mostrarNotificacoesInternas() {
        GerenciadorSnackbar
                .getInstance()
                .mostrarSnackBar(
                        GerenciadorNotificacoesInternas.getInstance().obterNotificacaoInternaList(),
                        this.coordinatorLayout
                );
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
    }

    @Override
    public void enderecoSalvo(Endereco endereco) {
        IntentUtils.exibirToaster(this.getBaseContext(), (isEdicao) ? "Endereço atualizado com sucesso!" : "Endereço salvo com sucesso!");
        this.ocultarLoaderFullscreenActivity();
        // The client id comes from the Endereco returned by the presenter, not from the intent
        // extras.
        this.iniciarIntentComParametros(PreOrcamentoActivity.class, "CLIENTE_EXISTENTE_ID", endereco.getClienteId());

    }

    @Override
    public void onLatLngLoaded(GoogleMaps googleMaps) {
        // With no geocoding results, results[0] throws, the catch shows "CEP não encontrado" and
        // the coordinates are left as they were. Control still reaches usouBotaoCEP = true below,
        // so saving is allowed with whatever coordinates the view model already held.
        try {
            this.enderecoViewModel.setLatitude(googleMaps.results[0].geometry.location.getLat());
            this.enderecoViewModel.setLongitude(googleMaps.results[0].geometry.location.getLng());
        } catch (Exception ex) {
                IntentUtils.exibirToaster(this.getBaseContext(), "CEP não encontrado");

        }

        this.loaderBuscaCEP.setVisibility(View.INVISIBLE);
        this.CEP.setEnabled(true);
        usouBotaoCEP = true;
    }

    @Override
    public void onLatLngNotLoaded() {
        // usouBotaoCEP is not changed here.
        IntentUtils.exibirToaster(this, "Não foi possível obter a Latitude/Longitude");
        this.loaderBuscaCEP.setVisibility(View.INVISIBLE);
        this.CEP.setEnabled(true);
    }

    /**
     * A null lookup value becomes an empty field, and referencia is always cleared. The IBGE code
     * goes only into the view model, with no field showing it.
     */
    @Override
    public void onEnderecoViaCepLoaded(EnderecoViaCep cep) {
        this.enderecoViewModel.setCodigoIbge(cep.getIbge());
        this.logradouro.setText((cep.getLogradouro() != null) ? cep.getLogradouro() : "");
        this.bairro.setText((cep.getBairro() != null) ? cep.getBairro() : "");
        this.cidade.setText((cep.getLocalidade() != null) ? cep.getLocalidade() : "");
        this.estado.setText((cep.getUf() != null) ? cep.getUf() : "");
        this.referencia.setText("");

        // Campos ficam editáveis apenas quando a consulta do CEP não os preencheu
        this.logradouro.setEnabled(cep.getLogradouro() == null || cep.getLogradouro().length() <= 0 ? true : false);
        this.bairro.setEnabled(cep.getBairro() == null || cep.getBairro().length() <= 0 ? true : false);
        // Unlike logradouro and bairro, cidade and estado are tested only for null, so an empty
        // string leaves them empty and disabled.
        this.cidade.setEnabled(cep.getLocalidade() == null ? true : false);
        this.estado.setEnabled(cep.getUf() == null ? true : false);

        this.numero.setEnabled(true);
        this.complemento.setEnabled(true);
        this.referencia.setEnabled(true);

        // Built from the field texts just set, with every run of whitespace turned into "+". For
        // example, logradouro "Rua das Flores", an empty bairro and cidade "Porto Alegre" give
        // "Rua+das+Flores,,Porto+Alegre".
        String enderecoCompleto = String.format("%s,%s,%s",
                this.logradouro.getText().toString(),
                this.bairro.getText().toString(),
                this.cidade.getText().toString()
        ).replaceAll("\\s+", "+");

        this.obterLatLng(enderecoCompleto);
    }

    @Override
    public void onEnderecoViaCepNotLoaded() {
        IntentUtils.exibirToaster(this, "Não foi possível obter um endereço através do CEP informado.");
        this.loaderBuscaCEP.setVisibility(View.INVISIBLE);
        this.CEP.setEnabled(true);

    }
}
