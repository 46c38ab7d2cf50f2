/*
 * Shows a summary of one service order (budget) and lets the user act on it: close it and go to
 * scheduling, cancel it with a reason, add or delete items, set a note, and apply or remove a
 * discount coupon. The activity works as the view of a presenter: it calls presenter methods, and
 * the presenter answers through the on... callbacks below, which replace the shared OS field and
 * call preencheDados to redraw. OS also lives in the OrdemServicoService singleton, which is the
 * source when the activity is opened without extras and is updated after coupon and order changes.
 * When a lead's budget is closed, the flow runs address dialog, then atualizarEnderecoLead,
 * onAtualizacaoEnderecoSucessful, atualizarEnderecoOS and onAtualizacaoOrdemServicoSucessful, and
 * ends in irParaAgendamento.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.ResumoOrcamentoClienteTelefoneAdapter;
import com.weldaza.doctorconsultoras.adapters.ResumoOrcamentoItensServicoAdapter;
import com.weldaza.doctorconsultoras.adapters.SpinnerMotivoCancelamentoAdapter;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.ExclusaoOS;
import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.domain.enums.TipoCliente;
import com.weldaza.doctorconsultoras.domain.enums.TipoEndereco;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity.IPresenter_ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity.IView_ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.CpfCnpjFormatter;
import com.weldaza.doctorconsultoras.utils.DateFormatter;
import com.weldaza.doctorconsultoras.utils.IntentUtils;
import com.weldaza.doctorconsultoras.utils.OperacoesString;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter listener and both adapter listener interfaces, so the presenter, the
 * items adapter and the cancellation-reason spinner adapter all call back into this one activity.
 */
public class ResumoOrcamentoActivity extends BaseActivity implements Presenter_ResumoOrcamentoActivity.IPresenter_ResumoOrcamentoActivityListener, IView_ResumoOrcamentoActivity,
        ResumoOrcamentoItensServicoAdapter.IResumo_Orcamento_Listener, SpinnerMotivoCancelamentoAdapter.IResumo_Orcamento_Listener {


    /**
     * Raw JSON of the order taken from the "ORDEM_SERVICO" extra, before Gson turns it into OS.
     */
    private String conteudoOS;
    private ConstraintLayout resumoOrcamentoLayout;
    private CardView resumoCliente, resumoEndereco, resumoValores, resumoItensServico, resumoObservacao, resumoCupomDesconto;
    private TextView protocolo, cliente, endereco, valorFinal, cupomDesconto;
    private BottomNavigationView bottomNav;
    private Toolbar resumoToolbar;
    /**
     * The order every handler reads. The load, coupon and update callbacks replace it with the
     * object the presenter returns.
     */
    private OrdemServico OS;
    private DateFormatter dataFormato = new DateFormatter();
    private CpfCnpjFormatter formataCpfCnpj = new CpfCnpjFormatter();
    /**
     * dialogDetalhes is one dialog reused for client, values, items and coupon details; each
     * opening swaps its content with setContentView.
     */
    private Dialog dialogExclusaoOS, dialogExclusaoItem, dialogDetalhes, dialogObservacao, dialogConfigAddress;
    /**
     * Reassigned to the close view of whichever dialog was filled last, so a listener set on it
     * acts on that dialog only.
     */
    private TextView dialogCloseButton, closeConfig;
    private RecyclerView recycleViewItens, recyclerViewTelefone;
    private RecyclerView.Adapter adapterItens, adapterTelefone;
    private SpinnerAdapter adapterMotivoCancelamento;
    private Spinner motivoCancelamento;
    private EditText configDescricao, configEstado, configCidade, configLogradouro, configNumero, configComplemento, configReferencia, configBairro;
    private View dialogConfigAddressLayout, dialogItensServicoLayout;
    private CardView dialogConfigAddressCardView;
    private ScrollView configAddressScroll;
    private Button excluirOS, excluirItem, cancelarExclusaoItem, desfazer, salvarConfigAddress, ativarCupom;
    private EditText descricao, cupomText;
    private IPresenter_ResumoOrcamentoActivity presenter;
    private ExclusaoOS exclusaoOS;
    private Bundle extras;
    /**
     * Filled by onMotivoCancelamentoLoaded. The cancel button indexes it by spinner position, so
     * it must hold the same order as the spinner's adapter.
     */
    private List<MotivoCancelamento> listaMotivosCancelamento;
    /**
     * Null until onEnderecoLeadLoaded runs. salvarConfigAddressLead refuses to save while it is
     * null.
     */
    private Endereco enderecoLeadAPI;
    private ImageView adicionarCupom, removerCupom, cupomValidade;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate so that it applies to the views created by
        // setContentView.
        setTheme(R.style.Theme_TemaPrincipal);

        super.onCreate(savedInstanceState);

        // screenSize()[1] is the display height in pixels. A 320x480 screen gives 480, which is
        // not above 480, so it gets the hvga layout; a 1080x1920 screen gets the other layout.
        if (screenSize()[1] > 480) {
            setContentView(R.layout.activity_resumo_orcamento_teste);
        } else {
            setContentView(R.layout.activity_resumo_orcamento_hvga);
        }

        setPermitirVoltar(true);
        setVoltarParaActivity(HomeActivity.class);

        // Views are bound before the presenter is created and before any request is made, because
        // the callbacks write into these views and into the spinner.
        associarComponentes();

        // Created before associarEventos and obterExtras, since both of them call into presenter.
        presenter = new Presenter_ResumoOrcamentoActivity(this, this);
        associarEventos();

        obterExtras();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate.
        verificarLogin();

    }

    /**
     * With extras the order comes from the intent JSON and is also stored in the singleton.
     * Without extras the singleton must already hold an order, because OS.id is read right away.
     */
    private void obterExtras(){
        extras = getIntent().getExtras();

        if(extras != null){
            this.conteudoOS = extras.getString("ORDEM_SERVICO");
            OS = new Gson().fromJson(this.conteudoOS, OrdemServico.class);

            OrdemServicoService.getInstance().setOrdemServico(OS);

            // The client and the full order are requested separately. preencheDados shows the
            // parsed copy at once, and onOrdemServicoLoaded replaces it and fills the views again.
            presenter.obterClientePorId(OS.getClienteId());
            presenter.obterOrdemServicoPorId(OS.id);
            preencheDados(OS);
        }else {
            OS = OrdemServicoService.getInstance().getOrdemServico();

            presenter.obterOrdemServicoPorId(OS.id);
        }
        // Both requests run in either branch. The reasons feed the cancel spinner, and the lead
        // address feeds salvarConfigAddressLead.
        presenter.obterMotivoCancelamentoOS();
        presenter.obterEnderecoLead(OS.getEnderecoClienteId());
    }

    private void associarComponentes() {

            resumoToolbar = findViewById(R.id.resumoOrcamentoToolbar);

            resumoOrcamentoLayout = findViewById(R.id.layoutResumoOrcamento);

            resumoCliente = findViewById(R.id.resumoCliente);
            resumoEndereco = findViewById(R.id.resumoEndereco);
            resumoValores = findViewById(R.id.resumoValores);
            resumoItensServico = findViewById(R.id.resumoItensServico);
            resumoObservacao = findViewById(R.id.resumoObservacao);
            resumoCupomDesconto = findViewById(R.id.resumoCupom);

            protocolo = findViewById(R.id.resumoProtocoloContent);
            cliente = findViewById(R.id.resumoClienteContent);
            endereco = findViewById(R.id.resumoEnderecoContent);
            valorFinal = findViewById(R.id.resumoValorContent);
            cupomDesconto = findViewById(R.id.resumoCupomContent);

            adicionarCupom = findViewById(R.id.adicionarCupom);
            removerCupom = findViewById(R.id.removerCupom);
            bottomNav = findViewById(R.id.bottomNavView);

            resumoToolbar.setTitle("Resumo Orçamento");
            setSupportActionBar(resumoToolbar);
            // Valid only after setSupportActionBar, which is what makes getSupportActionBar return
            // this toolbar's bar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //Declara o dialog que exibirá itens de detalhes
            dialogDetalhes = new Dialog(this);
            // FEATURE_NO_TITLE has to be requested before the dialog gets content, so every dialog
            // here requests it right after it is built.
            dialogDetalhes.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogExclusaoOS = new Dialog(this);
            dialogExclusaoOS.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogExclusaoItem = new Dialog(this);
            dialogExclusaoItem.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogObservacao = new Dialog(this);
            dialogObservacao.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialogConfigAddress = new Dialog(this);
            dialogConfigAddress.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Inflated once and kept. The parent is passed only for layout params, with attach
            // false, and dadosItensServico later puts this same view into dialogDetalhes.
            dialogItensServicoLayout = getLayoutInflater().inflate(R.layout.resumo_orcamento_itens_servico_dialog, resumoOrcamentoLayout, false);
            LinearLayout layout = dialogItensServicoLayout.findViewById(R.id.detalhesItensServicoLinearLayout);
            // Minimum sizes are the screen size less 10 px. On 1080x1920 the root is at least
            // 1070x1910, while the inner layout asks for the full 1080x1920.
            dialogItensServicoLayout.setMinimumHeight(screenSize()[1] - 10);

            dialogItensServicoLayout.setMinimumWidth(screenSize()[0] - 10);
            layout.setMinimumHeight(screenSize()[1]);

            layout.setMinimumWidth(screenSize()[0]);

            // preencheListaItens sets the adapter on this list each time the order is filled, so
            // it is current by the time the items dialog opens.
            recycleViewItens = dialogItensServicoLayout.findViewById(R.id.detalhesItensServicoRecycleView);
            recycleViewItens.setHasFixedSize(true);
            recycleViewItens.setLayoutManager(new LinearLayoutManager(this));

            // The cancel dialog gets its content here, once, so the spinner found below exists
            // when onMotivoCancelamentoLoaded attaches its adapter, which may be before the dialog
            // is first shown.
            dialogExclusaoOS.setContentView(R.layout.resumo_orcamento_excluir_dialog);

            dialogCloseButton = dialogExclusaoOS.findViewById(R.id.exclusaoOS_fecharButton);
            descricao = dialogExclusaoOS.findViewById(R.id.excluirOS_descricaoContent);
            motivoCancelamento = dialogExclusaoOS.findViewById(R.id.exclusaoOS_spinner);
            desfazer = dialogExclusaoOS.findViewById(R.id.exclusaoOS_desfazerButton);
    }

    private void associarEventos() {

        resumoCliente.setOnClickListener(v -> {

            // dadosCliente reassigns dialogCloseButton to the close view of the client layout. It
            // has to run before the listener on the next line is set, so that the listener lands
            // on the view that is shown.
            dialogCloseButton = new TextView(getBaseContext());

            dadosCliente();

            dialogCloseButton.setOnClickListener(w -> dialogDetalhes.dismiss());

            dialogDetalhes.show();

        });

        resumoValores.setOnClickListener(v -> {

            dialogCloseButton = new TextView(getBaseContext());

            dadosValores();

            dialogCloseButton.setOnClickListener(w -> dialogDetalhes.dismiss());

            dialogDetalhes.show();
        });

        resumoItensServico.setOnClickListener(v -> {

            dialogCloseButton = new TextView(getBaseContext());

            // Only items without dataExclusao count. With three items of which one has
            // dataExclusao set, size is 2 and the dialog opens; when all are deleted, only the
            // toast appears.
            if(cleanLista(OS.getItens()).size() > 0){

                dadosItensServico();

                dialogCloseButton.setOnClickListener(w -> dialogDetalhes.dismiss());

                dialogDetalhes.show();

            }else{
                IntentUtils.exibirToaster(this, "Não há itens de serviço nessa ordem de serviço");
            }

        });

        // Note and coupon open their own dialogs. These methods find their own close views
        // themselves.
        resumoObservacao.setOnClickListener(v -> showDialogObservacao());

        resumoCupomDesconto.setOnClickListener(v -> showDialogCupomDesconto());

        /*Função que, dependendo do item selecionado, realizará uma ação diferente
         * 1 - Fechar Orçamento
         * 2 - Não Fechar Orçamento
         * 3 - Inserir Item
         * */
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch (menuItem.getItemId()) {

                    // For a lead the dialog for completing the address opens first; otherwise it
                    // goes straight to scheduling.
                    case R.id.menu_fechar:

                        confirmarOrcamento();
                        break;

                    case R.id.menu_naoFechar:

                        showDialogExclusaoOS();
                        break;

                    case R.id.menu_novoItem:

                        adicionarItemServico();
                        break;
                }
                // Returns true for every item, including ids not handled by the switch.
                return true;
            }
        });

    }

    /**
     * Fills the summary cards from the order it is given. It reads OS.getCliente(), so the order
     * must already carry its client.
     */
    public void preencheDados(OrdemServico OS){

        if(OS != null){
            protocolo.setText(OS.getProtocolo());
            cliente.setText(OS.getCliente().getNome());
            endereco.setText(OS.getLogradouro());
            valorFinal.setText(OS.getValorFinal().toString());
            // Both lines write the same view, so the second text, which only says whether a coupon
            // exists, is what is shown.
            cupomDesconto.setText(OS.getCupom() != null ? OS.getCupom().getCodigoCupom() : "Não informado");
            cupomDesconto.setText(OS.getCupom() != null ? "Há cupom cadastrado" : "Sem cupom");

            // The items list is rebuilt with the order, so each redraw also refreshes the items
            // dialog.
            preencheListaItens(OS.getItens());
        }
    }

    /**
     * Builds a new adapter over the non-deleted items, or shows a toast when none are left. A null
     * list does nothing to the adapter.
     */
    public void preencheListaItens(List<OrdemServicoItem> lista){

        if(lista != null){

            List<OrdemServicoItem> listaLimpa = cleanLista(lista);

            if(listaLimpa != null && listaLimpa.size() > 0){

                adapterItens = new ResumoOrcamentoItensServicoAdapter(listaLimpa, this, this);
                recycleViewItens.setAdapter(adapterItens);

            }else{

                IntentUtils.exibirToaster(this,"A lista de itens de serviço está vazia.");

            }
        }

        // Runs in every branch, so the loader shown by iniciandoRequisicao is hidden after each
        // fill.
        ocultarLoaderFullscreenActivity();
    }

    public void showDialogExclusaoOS(){

        // A new ExclusaoOS is made for each opening, so values from an earlier opening do not
        // carry over.
        exclusaoOS = new ExclusaoOS();

        dialogCloseButton  = new TextView(this);

        // The close view is taken from the cancel dialog itself; the TextView made just above is
        // replaced.
        dialogCloseButton = dialogExclusaoOS.findViewById(R.id.exclusaoOS_fecharButton);
        dialogCloseButton.setOnClickListener(v -> dialogExclusaoOS.dismiss());

        TextView tituloCancelar = dialogExclusaoOS.findViewById(R.id.Cancelar_Excluir_Title);
        motivoCancelamento = dialogExclusaoOS.findViewById(R.id.exclusaoOS_spinner);
        excluirOS = dialogExclusaoOS.findViewById(R.id.exclusaoOS_excluirButton);

        tituloCancelar.setText("Cancelar Ordem de Serviço");
        excluirOS.setText("Cancelar OS");

        dialogExclusaoOS.show();

        // The listener is set after show(). The spinner position is read when the button is
        // pressed, so the reason picked last is the one sent.
        excluirOS.setOnClickListener(v -> {

            // The description comes from the EditText bound in associarComponentes, which is in
            // the same dialog.
            exclusaoOS.setDescricao(descricao.getText().toString());
            // The id of the reason at the spinner's selected position is sent.
            exclusaoOS.setMotivoCancelamentoId(listaMotivosCancelamento.get(motivoCancelamento.getSelectedItemPosition()).id);
            // Sent through cancelarOrcamento; the result arrives in onCancelamentoOSSucedida,
            // onCancelamentoOSNaoSucedida or onCancelamentoOSError.
            exclusaoOS.setOrdemServicoId(OS.id);

            cancelarOrcamento(exclusaoOS);

        });

        desfazer.setOnClickListener(v -> dialogExclusaoOS.dismiss());

    }

    /**
     * A new dialog is built on each call, so every opening has fresh views and listeners bound to
     * this itemId.
     */
    public void showDialogExclusaoItem(View v, int itemId){

        // The field is replaced, so onExclusaoItemSucessful dismisses this latest dialog.
        dialogExclusaoItem = new Dialog(this);
        dialogExclusaoItem.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogExclusaoItem.setContentView(R.layout.resumo_orcamento_excluir_item_dialog);

        dialogCloseButton  = new TextView(this);

        dialogCloseButton = dialogExclusaoItem.findViewById(R.id.excluirItemCloseButton);
        excluirItem = dialogExclusaoItem.findViewById(R.id.excluirItemButtonExcluir);
        cancelarExclusaoItem = dialogExclusaoItem.findViewById(R.id.excluirItemButtonCancelar);

        // Dismissing here sends nothing. Only the delete button calls the presenter.
        dialogCloseButton.setOnClickListener(w -> dialogExclusaoItem.dismiss());

        dialogExclusaoItem.show();

        excluirItem.setOnClickListener(w -> {

            // itemId comes from the adapter via mostrarDialogExclusao and is passed unchanged to
            // excluirItemPorId.
            presenter.excluirItemPorId(itemId);

        });

        cancelarExclusaoItem.setOnClickListener(w -> {

            dialogExclusaoItem.dismiss();

        });

    }

    /**
     * Loads the coupon layout into the shared dialogDetalhes. cupomText, cupomValidade and
     * ativarCupom are bound only here, and the coupon callbacks use them, so those callbacks
     * expect this dialog to have been opened.
     */
    public void showDialogCupomDesconto(){

        dialogDetalhes.setContentView(R.layout.resumo_orcamento_cupom_dialog);

        dialogCloseButton = new TextView(this);

        dialogCloseButton = dialogDetalhes.findViewById(R.id.resumoCupomClose);

        dialogCloseButton.setOnClickListener(v -> dialogDetalhes.dismiss());

        cupomText = dialogDetalhes.findViewById(R.id.cupomText);
        cupomValidade = dialogDetalhes.findViewById(R.id.cupomChecked);
        ativarCupom = dialogDetalhes.findViewById(R.id.button_Ativar_Cupom);

        // With a coupon already on the order, the button reads "Desativar" and the code field is
        // locked, so the click below takes the deactivate branch.
        if(OS.getCupom() != null) {
            ativarCupom.setText("Desativar");
            ativarCupom.setBackground(getResources().getDrawable(R.drawable.ticket_button_desativar));
            cupomText.setText("Não há como adicionar mais cupons!");
            cupomText.setEnabled(false);
        }

        ativarCupom.setOnClickListener(new View.OnClickListener() {

                                           @Override
                                           public void onClick(View v) {

                                               /* Condição para verificar se o botão contém 6 caracteres
                                                * Se sim, ele está desativado e irá ativar
                                                * Senão, ele está ativado e irá desativar */

                                               if (ativarCupom.getText().toString().length() == 6) {
                                                   // "Ativar" has 6 characters and "Desativar" has 9.
                                                   // After onDesativarCupomSucessFul sets "Ativar", a
                                                   // click sends the typed code to ativarCupom; after
                                                   // "Desativar", it calls desativarCupom.
                                                   presenter.ativarCupom(cupomText.getText().toString(), OS.id);
                                               } else {
                                                   presenter.desativarCupom(OS.id);
                                               }

                                           }
                                       }
        );

        dialogDetalhes.show();
    }

    public void showDialogObservacao(){

        // A new view is inflated with no parent on each opening, so the input starts from the
        // layout each time.
        View dialogObs = getLayoutInflater().inflate(R.layout.resumo_orcamento_observacao_dialog, null);

        LinearLayout observacaoLayout = dialogObs.findViewById(R.id.observacaoLinearLayout);

        dialogCloseButton = dialogObs.findViewById(R.id.closeObservacaoDialog);

        TextView observacaoInput = dialogObs.findViewById(R.id.observacaoInput);

        Button observacaoButton = dialogObs.findViewById(R.id.observacaoButton);

        dialogObs.setMinimumWidth(screenSize()[0] - 10);
        observacaoLayout.setMinimumWidth(screenSize()[0] - 10);

        // dialogCloseButton now points to this note layout's close view.
        dialogCloseButton.setOnClickListener(v -> dialogObservacao.dismiss());

        observacaoButton.setOnClickListener(v -> {

            // The note is only written into the in-memory OS. This method sends nothing to the
            // presenter.
            OS.setObservacao(observacaoInput.getText().toString());

            dialogObservacao.dismiss();
        });

        dialogObservacao.setContentView(dialogObs);
        dialogObservacao.show();
    }

    public void showDialogConfigEndereco(){

        // A new form is inflated on each opening, so configWidgetsAddress starts from the layout's
        // own visibility and hides fields again each time.
        dialogConfigAddressLayout = getLayoutInflater().inflate(R.layout.resumo_orcamento_concluir_endereco_dialog, null);

        dialogConfigAddressCardView = dialogConfigAddressLayout.findViewById(R.id.cardViewConfigAddress);

        closeConfig = dialogConfigAddressLayout.findViewById(R.id.CloseConfigDialog);

        configDescricao = dialogConfigAddressLayout.findViewById(R.id.configDescricao);

        configLogradouro = dialogConfigAddressLayout.findViewById(R.id.configLogradouro);
        configNumero = dialogConfigAddressLayout.findViewById(R.id.configNumero);
        configBairro = dialogConfigAddressLayout.findViewById(R.id.configBairro);
        configCidade = dialogConfigAddressLayout.findViewById(R.id.configCidade);
        configEstado = dialogConfigAddressLayout.findViewById(R.id.configEstado);
        configComplemento = dialogConfigAddressLayout.findViewById(R.id.configComplemento);
        configReferencia = dialogConfigAddressLayout.findViewById(R.id.configReferencia);

        salvarConfigAddress = dialogConfigAddressLayout.findViewById(R.id.salvarConfigAddress);
        configAddressScroll = dialogConfigAddressLayout.findViewById(R.id.scrollViewConfigAddress);

        // Runs before the form is shown, so the user sees only the fields that
        // configWidgetsAddress left visible.
        configWidgetsAddress();

        dialogConfigAddress.setContentView(dialogConfigAddressLayout);

        // Minimum sizes are applied after setContentView, using the screen size less 10 px.
        dialogConfigAddressLayout.setMinimumHeight(screenSize()[1] - 10);
        dialogConfigAddressLayout.setMinimumWidth(screenSize()[0] - 10);
        salvarConfigAddress.setMinimumWidth(screenSize()[0] - 10);

        salvarConfigAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the lead address update. On success the chain continues in
                // onAtualizacaoEnderecoSucessful.
                salvarConfigAddressLead();
            }
        });

        closeConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogConfigAddress.dismiss();
            }
        });

        dialogConfigAddress.show();
    }

    public void salvarConfigAddressLead(){

        // The lead's stored address (set in onEnderecoLeadLoaded) gives the IBGE code and the
        // observation below. While it has not loaded, nothing is saved.
        if (enderecoLeadAPI == null) {
            IntentUtils.exibirToaster(this, "Não foi possível obter o endereço do lead!");
            return;
        }

        // Each visible field takes what the user typed, and each hidden field keeps the order's
        // value. With logradouro "Sem Dados" and numero "12", the street comes from the form and
        // the number stays "12".
        EnderecoViewModel atualizacaoModelo = new EnderecoViewModel();

        atualizacaoModelo.setClienteId(OS.getClienteId());
        // The description field is never hidden, so its text is always sent.
        atualizacaoModelo.setDescricao(configDescricao.getText().toString());

        atualizacaoModelo.setComplemento(isCampoVisivel(configComplemento) == true ? configComplemento.getText().toString() : OS.getComplemento());
        atualizacaoModelo.setReferencia(isCampoVisivel(configReferencia) == true ? configReferencia.getText().toString() : OS.getReferencia());

        atualizacaoModelo.setNumero(isCampoVisivel(configNumero) == true ? configNumero.getText().toString() : OS.getNumero());
        atualizacaoModelo.setLogradouro(isCampoVisivel(configLogradouro) == true ? configLogradouro.getText().toString() : OS.getLogradouro());
        // CEP, country and coordinates are never edited here and always come from the order.
        atualizacaoModelo.setCep(OS.getCep());
        atualizacaoModelo.setBairro(isCampoVisivel(configBairro) == true ? configBairro.getText().toString() : OS.getBairro());
        atualizacaoModelo.setEstado(isCampoVisivel(configEstado) == true ? configEstado.getText().toString() : OS.getEstado());
        atualizacaoModelo.setCidade(isCampoVisivel(configCidade) == true ? configCidade.getText().toString() : OS.getCidade());
        atualizacaoModelo.setPais(OS.getPais());

        // Always sent as the primary, main address of the client.
        atualizacaoModelo.setTipoEndereco(TipoEndereco.Primario);
        atualizacaoModelo.setLatitude(OS.getLatitude());
        atualizacaoModelo.setLongitude(OS.getLongitude());
        atualizacaoModelo.setCodigoIbge(enderecoLeadAPI.getCodigoIbge());
        atualizacaoModelo.setPrincipal(true);
        atualizacaoModelo.setObservacao(enderecoLeadAPI.getObservacao());
        // Uses the order's client address id, so the update targets that address.
        atualizacaoModelo.setId(OS.getEnderecoClienteId());

        // The result arrives in onAtualizacaoEnderecoSucessful, onAtualizacaoEnderecoNotSucessful
        // or onAtualizacaoEnderecoError.
        presenter.atualizarEnderecoLead(atualizacaoModelo);
    }

    public void adicionarItemServico(){

        Intent intent = new Intent(this, SelecaoServicosActivity.class);
            // Service selection gets only the order's unit id.
            intent.putExtra("UNIDADE_ID", OS.getUnidadeId());
        startActivity(intent);
    }

    public void cancelarOrcamento(ExclusaoOS exclusaoOS){

        // The ExclusaoOS carries the description, the reason id and the order id set by the cancel
        // button.
        presenter.cancelarOS(exclusaoOS);

    }

    public void confirmarOrcamento(){

        // Needs the order's client, which is set from the JSON or by onClienteExistenteLoaded.
        if(OS.getCliente().isLead()){

            showDialogConfigEndereco();

        }else{

            irParaAgendamento();

        }

    }

    public void irParaAgendamento(){

        // Only the order id is passed to scheduling. Only items without dataExclusao count.
        if(cleanLista(OS.getItens()).size() > 0) {

            Intent intent = new Intent(getBaseContext(), AgendamentoActivity.class);
            intent.putExtra("ORDEM_SERVICO_ID", OS.id);

            startActivity(intent);

        }else{
            IntentUtils.exibirToaster(getBaseContext(), "Nenhum item para agendar");
        }
    }

    /**
     * Returns {width, height} in pixels from the default display. Index 0 is used for minimum
     * widths and index 1 for minimum heights.
     */
    private int[] screenSize(){

        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        return new int[]{point.x, point.y};

    }

    /**
     * Joins the main address as "street, number, district, city - state". The loop has no break,
     * so if more than one address is main, the last one wins; with none or a null list the result
     * is "".
     */
    private String enderecoPreferencial(List<Endereco> listaEnderecos){

        String retorno = "";

        if(listaEnderecos != null) {
            for (Endereco endereco : listaEnderecos) {
                if (endereco.isPrincipal()) {
                    retorno = endereco.getLogradouro() + ", " + endereco.getNumero() + ", " +
                            endereco.getBairro() + ", " + endereco.getCidade() + " - " + endereco.getEstado();

                }
            }
        }

        return retorno;
    }

    /**
     * True when no item is free of dataExclusao, so an empty list also gives true. lista must not
     * be null.
     */
    public boolean isListaItensVazia(List<OrdemServicoItem> lista){

        boolean estaVazia = true;

        for(OrdemServicoItem item: lista){
            if(item.dataExclusao == null){
                estaVazia = false;
            }
        }
        return estaVazia;

    }

    /**
     * Returns a new list with only the items whose dataExclusao is null, in their original order;
     * the given list is left as it is. lista must not be null.
     */
    public List<OrdemServicoItem> cleanLista(List<OrdemServicoItem> lista){

        List<OrdemServicoItem> retorno = new ArrayList<OrdemServicoItem>();

        for(OrdemServicoItem item: lista){
            if(item.dataExclusao == null){
                retorno.add(item);
            }
        }

        return retorno;
    }

    /**
     * Each field stays editable only if the order has no value for it.
     */
    public void configWidgetsAddress(){
        showHideWidgets(configLogradouro, OS.getLogradouro());
        showHideWidgets(configNumero, OS.getNumero());
        showHideWidgets(configBairro, OS.getBairro());
        showHideWidgets(configCidade, OS.getCidade());
        showHideWidgets(configEstado, OS.getEstado());
        showHideWidgets(configComplemento, OS.getComplemento());
        showHideWidgets(configReferencia, OS.getReferencia());
    }

    /**
     * Hides the field when the order holds a real value. It never makes a field visible, so a "Sem
     * Dados" field keeps the visibility it had in the freshly inflated layout. valor must not be
     * null.
     */
    public void showHideWidgets(EditText campo, String valor){

        if (!valor.equals("Sem Dados")) {
            campo.setVisibility(View.GONE);
        }

    }

    public boolean isCampoVisivel(EditText campo){

        // Only VISIBLE counts. A field that is INVISIBLE would also be read from the order.
        return campo.getVisibility() == View.VISIBLE;
    }

    /**
     * Puts the client layout into dialogDetalhes and fills it from OS.getCliente(). The caller
     * then wires the close view found here.
     */
    public void dadosCliente(){

        dialogDetalhes.setContentView(R.layout.resumo_orcamento_cliente_dialog);

        dialogCloseButton = dialogDetalhes.findViewById(R.id.detalhesClienteClose);

        TextView nomeCliente = dialogDetalhes.findViewById(R.id.detalheClienteNome);
        TextView tipoCliente = dialogDetalhes.findViewById(R.id.detalheClienteTipoContent);
        TextView estadoCivil = dialogDetalhes.findViewById(R.id.detalheClienteEstadoCivilContent);
        TextView dataNascimento = dialogDetalhes.findViewById(R.id.detalheClienteDataNascContent);
        TextView cpfCliente = dialogDetalhes.findViewById(R.id.detalheClienteCpfContent);
        TextView emailCliente = dialogDetalhes.findViewById(R.id.detalheClienteEmailContent);
        TextView enderecoPreferencial = dialogDetalhes.findViewById(R.id.detalheClienteEnderecoPreferencialContent);

        recyclerViewTelefone = dialogDetalhes.findViewById(R.id.cliente_telefone_recycleView);
        recyclerViewTelefone.setHasFixedSize(true);
        recyclerViewTelefone.setLayoutManager(new LinearLayoutManager(this));

        // The phone list gets an adapter only when the client has phones; otherwise the list stays
        // empty.
        if(OS.getCliente().getListaTelefones() != null) {
            adapterTelefone = new ResumoOrcamentoClienteTelefoneAdapter(OS.getCliente().getListaTelefones(), this);
            recyclerViewTelefone.setAdapter(adapterTelefone);
        }

        nomeCliente.setText(OS.getCliente().getNome());
        // The type always shows PessoaFisica, whatever the client's data holds.
        tipoCliente.setText(TipoCliente.PessoaFisica.toString());
        estadoCivil.setText(OS.getCliente().getEstadoCivil() != null ? OS.getCliente().getEstadoCivil().toString() : "Não informado");
        dataNascimento.setText(OS.getCliente().getDataNascimento() != null ? OS.getCliente().getDataNascimento() : "Não informada" );
        // The CPF/CNPJ is formatted first and then passed to ocultarInformacoes with
        // EXIBIR_MAX_CPF as a double.
        cpfCliente.setText(OS.getCliente().getCpfCnpj() != null ? OperacoesString.ocultarInformacoes(formataCpfCnpj.formatar(OS.getCliente().getCpfCnpj()), OperacoesString.EXIBIR_MAX_CPF.doubleValue()) : "Não informado");
        emailCliente.setText(OperacoesString.ocultarInformacoesEmail(OS.getCliente().getEmail()));
        enderecoPreferencial.setText(enderecoPreferencial(OS.getCliente().getEnderecos()));

    }

    /**
     * Shows the gross value, total discount and final value as their toString text, without extra
     * formatting.
     */
    public void dadosValores(){

        dialogDetalhes.setContentView(R.layout.resumo_orcamento_valores_dialog);

        dialogCloseButton = dialogDetalhes.findViewById(R.id.detalhesValoresClose);

        TextView valorBruto = dialogDetalhes.findViewById(R.id.resumoValoresDetalhes_ValorBruto);
        TextView valorDesconto = dialogDetalhes.findViewById(R.id.resumoValoresDetalhes_Desconto);
        TextView valorFinal = dialogDetalhes.findViewById(R.id.resumoValoresDetalhes_Final);

        valorBruto.setText(OS.getValorBruto().toString());
        valorDesconto.setText(OS.getValorDescontoTotal().toString());
        valorFinal.setText(OS.getValorFinal().toString());
    }

    public void dadosItensServico(){

        // When every item is deleted, the toast is shown but the items layout is still loaded.
        if(isListaItensVazia(OS.getItens())){
            IntentUtils.exibirToaster(this, "Não há serviços nessa Ordem de Serviço");
        }

        // Reuses the view inflated in associarComponentes, whose list already has its adapter from
        // preencheListaItens.
        dialogDetalhes.setContentView(dialogItensServicoLayout);

        dialogCloseButton = dialogDetalhes.findViewById(R.id.detalhesItensServicoClose);

    }

    @Override
    public void iniciandoRequisicao(String mensagem) {
        // Shows the fullscreen loader. Most callbacks below hide it again.
        exibirLoaderFullscreenActivity(mensagem);
    }

    @Override
    public void onCancelamentoOSSucedida() {
        IntentUtils.exibirToaster(this, "Ordem de serviço cancelada com sucesso");

        // After a successful cancel, it opens Home and finishes this screen, so back does not
        // return to the cancelled order.
        Intent intent = new Intent(this, HomeActivity.class);

        startActivity(intent);

        finish();
    }

    @Override
    public void onCancelamentoOSNaoSucedida() {
        IntentUtils.exibirToaster(this, "Houve um problema ao cancelar a OS. Verifique os dados!");
    }

    @Override
    public void onCancelamentoOSError() {
        IntentUtils.exibirToaster(this, "Falha na conexão");
    }

    @Override
    public void onClienteExistenteLoaded(Cliente cliente) {
        // Attaches the loaded client to whichever object OS points to at that moment.
        OS.setCliente(cliente);
    }

    @Override
    public void onClienteExistenteNotLoaded() {
        IntentUtils.exibirToaster(this, "Não foi possível obter esse cliente");
    }

    @Override
    public void onClienteExistenteError() {
        IntentUtils.exibirToaster(this, "Falha ao conectar");
    }

    @Override
    public void onOrdemServicoLoaded(OrdemServico OS) {
        ocultarLoaderFullscreenActivity();
        // The loaded order replaces the one parsed from the intent, and preencheDados redraws
        // every card and the items list.
        this.OS = OS;

        preencheDados(OS);
    }

    @Override
    public void onOrdemServicoNotLoaded() {
        IntentUtils.exibirToaster(this, "Houve um problema ao obter os itens dessa ordem de serviço");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onOrdemServicoLoadError() {
        IntentUtils.exibirToaster(this, "Falha ao conectar");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onExclusaoItemSucessful() {
        IntentUtils.exibirToaster(this, "Item excluído!");

        // Asks for the order again. The updated items reach the views when onOrdemServicoLoaded
        // fills them; the preencheDados below still uses the current OS.
        presenter.obterOrdemServicoPorId(OS.id);
        dialogExclusaoItem.dismiss();

        ocultarLoaderFullscreenActivity();
        preencheDados(OS);
    }

    @Override
    public void onExclusaoItemNotSucessful() {
        IntentUtils.exibirToaster(this, "Houve um problema ao excluir o item");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onExclusaoItemError() {
        IntentUtils.exibirToaster(this, "Falha ao conectar");
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onMotivoCancelamentoLoaded(List<MotivoCancelamento> listaMotivosCancelamento) {

        // The list is kept so the cancel button can turn a spinner position into a reason id; the
        // adapter is built on the same list, so positions match.
        this.listaMotivosCancelamento = listaMotivosCancelamento;

        adapterMotivoCancelamento = new SpinnerMotivoCancelamentoAdapter(this.listaMotivosCancelamento, this, this);
        motivoCancelamento.setAdapter(adapterMotivoCancelamento);
    }

    @Override
    public void onMotivoCancelamentoNotLoaded() {
        IntentUtils.exibirToaster(this, "Não foi possível obter os motivos de cancelamento");
    }

    @Override
    public void onMotivoCancelamentoLoadError() {
        IntentUtils.exibirToaster(this, "Falha ao conectar com o servidor");
    }

    @Override
    public void onAtivarCupomSucessFul(OrdemServico ordemServico) {

        // The returned order replaces OS and the singleton before the views are redrawn.
        OS = ordemServico;
        OrdemServicoService.getInstance().setOrdemServico(OS);
        preencheDados(OS);
        // Runs after preencheDados, so the typed code replaces the "Há cupom cadastrado" text that
        // preencheDados wrote.
        cupomDesconto.setText(cupomText.getText());
        dialogDetalhes.dismiss();
        IntentUtils.exibirToaster(this,"O cupom " + cupomText.getText().toString() +" foi ativado com sucesso!");

        // Puts the button in deactivate mode ("Desativar", 9 characters), so the next click calls
        // desativarCupom.
        ativarCupom.setText("Desativar");
        ativarCupom.setBackground(getResources().getDrawable(R.drawable.ticket_button_desativar));
        cupomText.setText("Não há como adicionar mais cupons!");
        cupomText.setEnabled(false);
        cupomValidade.setVisibility(View.INVISIBLE);
        adicionarCupom.setVisibility(View.INVISIBLE);
        removerCupom.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAtivarCupomNotSucessFul() {
        IntentUtils.exibirToaster(this, "Não foi possível ativar o cupom! Verifique se é válido");
        // Shows the error icon next to the code; the dialog stays open so the code can be changed.
        cupomValidade.setVisibility(View.VISIBLE);
        cupomValidade.setImageDrawable(getResources().getDrawable(R.drawable.close_circle));
    }

    @Override
    public void onAtivarCupomError() {

        IntentUtils.exibirToaster(this, "Falha ao conectar com o servidor");
    }

    @Override
    public void onDesativarCupomSucessFul(OrdemServico ordemServico) {

        OS = ordemServico;
        OrdemServicoService.getInstance().setOrdemServico(OS);
        preencheDados(OS);
        dialogDetalhes.dismiss();
        IntentUtils.exibirToaster(this, "Cupom desativado com sucesso!");

        // "Ativar" has 6 characters, so the next click on the button sends a new code.
        ativarCupom.setText("Ativar");
        ativarCupom.setBackground(getResources().getDrawable(R.drawable.ticket_button_ativar));
        cupomText.setText("");
        cupomText.setEnabled(true);
        adicionarCupom.setVisibility(View.VISIBLE);
        removerCupom.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDesativarCupomNotSucessFul() {
        IntentUtils.exibirToaster(this, "Não foi possível desativar os cupons");
    }

    @Override
    public void onDesativarCupomError() {
        IntentUtils.exibirToaster(this, "Falha ao conectar com servidor");
    }

    @Override
    public void onAtualizacaoOrdemServicoSucessful(OrdemServico ordemServico) {

        Cliente c = new Cliente();

        // The client from the current order is kept and put back on the returned order before it
        // is stored in the singleton.
        c = OS.getCliente();

        OS = ordemServico;

        OS.setCliente(c);

        OrdemServicoService.getInstance().setOrdemServico(OS);

        // Last step of the lead closing flow. Scheduling still requires at least one item without
        // dataExclusao.
        irParaAgendamento();

    }

    @Override
    public void onAtualizacaoOrdemServicoNotSucessful() {
        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(this, "Não foi possível atualizar a Ordem de Serviço");
    }

    @Override
    public void onAtualizacaoOrdemServicoError() {
        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(this, "Falha na conexão com o servidor!");
    }

    @Override
    public void onAtualizacaoEnderecoSucessful(Endereco endereco) {
        // Copies the saved address into the order, then asks for the order's own address to be
        // updated. The result comes to onAtualizacaoOrdemServico... .
        OS.setLogradouro(endereco.getLogradouro());
        OS.setNumero(endereco.getNumero());
        OS.setBairro(endereco.getBairro());
        OS.setReferencia(endereco.getReferencia());
        OS.setComplemento(endereco.getComplemento());
        OS.setEstado(endereco.getEstado());
        OS.setCidade(endereco.getCidade());
        OS.setPais(endereco.getPais());
        OS.setLatitude(endereco.getLatitude());
        OS.setLongitude(endereco.getLongitude());
        OS.setCep(endereco.getCep());

        presenter.atualizarEnderecoOS(OS);
    }

    @Override
    public void onAtualizacaoEnderecoNotSucessful(String mensagem) {
        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(this, "Não foi possível atualizar o endereço: " + mensagem);
    }

    @Override
    public void onAtualizacaoEnderecoError() {
        ocultarLoaderFullscreenActivity();
        IntentUtils.exibirToaster(this, "Erro de conexão com o servidor!");
    }

    @Override
    public void onEnderecoLeadLoaded(Endereco enderecoLeadAPI) {
        // Kept for salvarConfigAddressLead, which takes the IBGE code and the observation from it.
        this.enderecoLeadAPI = enderecoLeadAPI;
    }

    @Override
    public void onEnderecoLeadNotLoaded() {
        IntentUtils.exibirToaster(this, "Não foi possível obter o endereço do lead!");
    }

    @Override
    public void onEnderecoLeadError() {
        IntentUtils.exibirToaster(this, "Falha na conexão com o servidor!");
    }

    @Override
    public void mostrarDialogExclusao(View v, int itemId) {
        // Called by the items adapter with the item's id, and opens the delete dialog for that
        // item.
        showDialogExclusaoItem(v, itemId);
    }

    @Override
    public void onListagemItensVazia() {
        IntentUtils.exibirToaster(this, "A lista de itens de serviço está vazia.");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The presenter sees the item first, then the default handling of super runs and its
        // result is returned.
        presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by SpinnerMotivoCancelamentoAdapter's listener. Nothing is done on selection,
     * because the position is read when the cancel button is pressed.
     */
    @Override
    public void onItemSelected() {

    }

}
