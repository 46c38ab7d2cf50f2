/*
 * Builds one new service-order item for a chosen item type and hands it to the presenter to save.
 * On creation the activity makes an empty OrdemServicoItemNovo tied to the current order held by
 * OrdemServicoService, asks the presenter for the item type and its characteristics, binds the
 * views and lets the presenter attach their listeners. The presenter then calls back through the
 * view interface to fill the spinners, the extras dialog and the set radio group, to hide
 * sections, to pass on selections and to report request progress and errors. Every selection
 * writes straight into ordemServicoItemNovo, the state all callbacks share. The add button fills
 * in the type and size and asks the presenter to save; on success the returned order replaces the
 * shared one and the summary screen opens.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_ItemTipoActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.HttpError;
import com.weldaza.doctorconsultoras.domain.ItemAdicional;
import com.weldaza.doctorconsultoras.domain.ItemConjunto;
import com.weldaza.doctorconsultoras.domain.ItemDificuldade;
import com.weldaza.doctorconsultoras.domain.ItemMaterial;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.ItemTipoServico;
import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItemNovo;
import com.weldaza.doctorconsultoras.interfaces.itemTipoActivity.IView_ItemTipoActivity;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.services.ClienteService;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.doctorconsultoras.utils.HttpUtils;
import com.weldaza.doctorconsultoras.utils.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Serves as both the presenter's listener and its view, so the presenter reaches the screen only
 * through the overrides below.
 */
public class ItemTipoActivity extends BaseActivity implements Presenter_ItemTipoActivity.IPresenter_ItemTipoActivityListener, IView_ItemTipoActivity {
    /**
     * Each instance of this screen has its own presenter.
     */
    private Presenter_ItemTipoActivity presenter;
    private SeekBar barraQuantidade;
    private CardView servicoContent;
    private CardView materialContent;
    private CardView medidaContent;
    private CardView adicionaisContent;
    private CardView conjuntoContent;
    private CardView quantidadeContent;
    private CardView comboContent;
    private CardView dificuldadeContent;
    private CoordinatorLayout coordinatorLayout;
    private EditText itemServicoMedida;
    private TextView barraQuantidadeLabel;
    private TextView itemServicoMedidaLabel;
    private CheckBox cbCombo;

    /**
     * Read from the presenter at creation and replaced by the loaded version in
     * onCaracteristicasItemLojaCarregadas; the add button sends whichever is current.
     */
    private ItemTipo itemTipo;
    /**
     * Taken from OrdemServicoService at creation; here only its id is used, to tie the new item to
     * the order.
     */
    private OrdemServico ordemServico;
    /**
     * Mirrors the seek bar; it starts at 1 so the bar and label open at 1/10, and it is reset to 1
     * when a set is chosen.
     */
    private Integer progressQuantidade = 1;


    /**
     * Upper end of the seek bar and the denominator of its label. The bar itself runs from 0, so
     * QUANT_MIN is applied only when a drag ends.
     */
    private final int QUANT_MAX = 10;
    private final int QUANT_MIN = 1;

    private Spinner listaServicos;
    private Spinner listaDificuldades;
    private Spinner listaMateriais;


    private Button btnAdicionais;
    private Button btnAdicionarNaOS;
    private TextView tvItensSelecionados;
    /**
     * Checked flags for the extras dialog; index i matches position i of the list given to
     * criarAdapterAdicionais.
     */
    private boolean[] itensSelecionados;
    private List<ItemAdicional> adicionais;
    /**
     * Extras ticked so far, in tick order; the confirmed text lists them in this same order.
     */
    private ArrayList<ItemAdicional> adicionaisSelecionados = new ArrayList<>();
    /**
     * The item being built; each selection callback writes into it and onBtnAdicionarNaOSClicked
     * sends it to be saved.
     */
    private OrdemServicoItemNovo ordemServicoItemNovo;
    /**
     * Null until obterunidadeId runs; it is the value passed back to the service selection screen.
     */
    private Integer unidadeId = null;
    private RadioGroup radioGroupConjunto;
    /**
     * Holds the list given to criarAdapterConjunto; the radio group itself carries only the set
     * ids.
     */
    private List<ItemConjunto> conjuntos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so it applies when the layout
        // is inflated.
        setTheme(R.style.Theme_TemaPrincipal);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_tipo);

        // Created first so that the order id, the default quantity and every later callback have
        // an item to write into.
        ordemServicoItemNovo = new OrdemServicoItemNovo();

        // Must exist before obterItemTipo and associarComponentes, which both call it; the
        // activity is passed once as listener and once as view.
        presenter = new Presenter_ItemTipoActivity(this, this);

        obterItemTipo();

        // The shared order must already be set in OrdemServicoService, since its id is read right
        // away.
        ordemServico = OrdemServicoService.getInstance().getOrdemServico();
        ordemServicoItemNovo.setOrdemServicoId(ordemServico.id);
        // Quantity starts at 1 to match the seek bar's starting progress.
        ordemServicoItemNovo.setQuantidade(1);

        // Views are bound before configurarComponentes, which sets the seek bar's range and label
        // on them.
        associarComponentes();
        criarComponentes();
        configurarComponentes();

        // Read before the back navigation is set up, because the value held at this point is what
        // gets passed as UNIDADE_ID.
        obterunidadeId();

        setPermitirVoltar(true);
        setVoltarParaActivityParametroNome("UNIDADE_ID");
        setVoltarParaActivityParametro(unidadeId);
        setVoltarParaActivity(SelecaoServicosActivity.class);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Login is checked on every resume, not just on first creation.
        verificarLogin();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back reopens the service selection screen for the same unit
        // rather than just finishing this one.
        iniciarIntentComParametros(SelecaoServicosActivity.class, "UNIDADE_ID", unidadeId);
    }

    private void criarComponentes() {
        List<String> itensPadrao = new ArrayList<String>();
        itensPadrao.add("nenhum item");
    }

    private void configurarComponentes() {
        // Kept as a field because error callbacks show internal notifications inside this layout.
        coordinatorLayout = findViewById(R.id.coordinatorLayout_item_tipo);
        configurarBarraQuantidade();
        associarEventosBotoes();
        associarEventosRadioGroup();
    }

    private void configurarBarraQuantidade() {
        barraQuantidade.setMax(QUANT_MAX);
        barraQuantidade.setProgress(progressQuantidade);
        // With the defaults the label reads 1/10.
        barraQuantidadeLabel.setText(progressQuantidade + "/" + QUANT_MAX);

        presenter.setOnSeekBarBarraQuantidadeChangeListener(barraQuantidade, QUANT_MAX);
    }

    private void associarComponentes() {
        conjuntoContent = findViewById(R.id.itemServicoConjuntoContent);
        servicoContent = findViewById(R.id.itemServicoServicoContent);
        dificuldadeContent = findViewById(R.id.itemServicoDificuldadeContent);
        materialContent = findViewById(R.id.itemServicoMaterialContent);
        quantidadeContent = findViewById(R.id.itemServicoQuantidadeContent);
        medidaContent = findViewById(R.id.itemServicoMedidaContent);
        adicionaisContent = findViewById(R.id.itemServicoAdicionaisContent);
        barraQuantidade = findViewById(R.id.sofaBarraQuantidade);
        barraQuantidadeLabel = findViewById(R.id.sofaBarraQuantidadeLabel);
        comboContent = findViewById(R.id.itemComboContent);
        cbCombo = findViewById(R.id.cbIncluirCombo);
        btnAdicionais = findViewById(R.id.btnAdicionais);
        btnAdicionarNaOS = findViewById(R.id.btnAdicionarNaOS);
        tvItensSelecionados = findViewById(R.id.tvItemSelected);
        itemServicoMedida = findViewById(R.id.itemServicoMedida);
        radioGroupConjunto = findViewById(R.id.radioGroupConjunto);
        itemServicoMedidaLabel = findViewById(R.id.itemServicoMedidaLabel);

        // The combo checkbox listener is attached here, while the button and radio group listeners
        // are attached in configurarComponentes.
        presenter.setOnClickListenerCheckBoxCombo(cbCombo);
    }

    private void associarEventosBotoes() {
        presenter.setOnClickListenerBtnAdicionarNaOS(btnAdicionarNaOS);
    }

    private void associarEventosRadioGroup() {
        presenter.setOnCheckedChangeListenerRadioGroupConjunto(radioGroupConjunto);
    }

    @Override
    public void criarAdapterServicos(List<ItemTipoServico> itemTipoServicos) {
        // A placeholder holding the default spinner text goes in at position 0, and
        // itemTipoServicoSelecionado ignores that position. The caller's list is changed in place
        // and grows by one.
        ItemTipoServico itemPadrao = new ItemTipoServico();
        itemPadrao.setNome(getResources().getString(R.string.texto_padrao_spinners_itemtipo));
        itemTipoServicos.add(0, itemPadrao);

        // ArrayAdapter shows each entry through its toString, so the labels come from
        // ItemTipoServico.
        ArrayAdapter<ItemTipoServico> arrayAdapter = new ArrayAdapter<ItemTipoServico>(this, R.layout.default_spinner, itemTipoServicos);

        listaServicos = findViewById(R.id.listaItemTipoServicos);
        listaServicos.setAdapter(arrayAdapter);

        presenter.setOnItemSelectedListener(listaServicos, ItemTipoServico.class);
    }

    @Override
    public void criarAdapterDificuldades(List<ItemDificuldade> itemDificuldades) {
        ItemDificuldade itemPadrao = new ItemDificuldade();
        itemPadrao.setNome(getResources().getString(R.string.texto_padrao_spinners_itemtipo));
        // Placeholder at position 0, as with services; it is not a choice.
        itemDificuldades.add(0, itemPadrao);

        ArrayAdapter<ItemDificuldade> arrayAdapter = new ArrayAdapter<ItemDificuldade>(this, R.layout.default_spinner, itemDificuldades);

        listaDificuldades = findViewById(R.id.listaDificuldades);
        listaDificuldades.setAdapter(arrayAdapter);

        presenter.setOnItemSelectedListener(listaDificuldades, ItemDificuldade.class);
    }

    @Override
    public void criarAdapterMateriais(List<ItemMaterial> itemMateriais) {
        ItemMaterial itemPadrao = new ItemMaterial();
        itemPadrao.setNome(getResources().getString(R.string.texto_padrao_spinners_itemtipo));
        // Placeholder at position 0, as with services; it is not a choice.
        itemMateriais.add(0, itemPadrao);

        ArrayAdapter<ItemMaterial> arrayAdapter = new ArrayAdapter<ItemMaterial>(this, R.layout.default_spinner, itemMateriais);

        listaMateriais = findViewById(R.id.itemServicoMaterialLista);
        listaMateriais.setAdapter(arrayAdapter);

        presenter.setOnItemSelectedListener(listaMateriais, ItemMaterial.class);
    }

    @Override
    public void criarAdapterAdicionais(final List<ItemAdicional> adicionais) {
        // The dialog needs plain labels, so names are copied in list order; for extras A, B and C
        // the labels are A, B and C at positions 0 to 2, matching the index passed to the tick
        // handler.
        final String[] listaAdicionais = new String[adicionais.size()];
        HashMap<Integer, Integer> mapaIndice2Id = new HashMap<Integer, Integer>();
        for (int i = 0; i < adicionais.size(); i++) {
            mapaIndice2Id.put(i, adicionais.get(i).id);
            listaAdicionais[i] = adicionais.get(i).getNome();
        }

        // These views are looked up again here rather than taken from associarComponentes.
        btnAdicionais = findViewById(R.id.btnAdicionais);
        tvItensSelecionados = findViewById(R.id.tvItemSelected);
        tvItensSelecionados.setTextColor(getResources().getColor(R.color.preto));

        // A fresh all-false array sized to the new list; its indexes line up with adicionais and
        // listaAdicionais.
        itensSelecionados = new boolean[adicionais.size()];

        // The dialog is rebuilt on every click but reuses itensSelecionados and
        // adicionaisSelecionados, so ticks carry over from one opening to the next.
        btnAdicionais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder mAlertDialogItensAdicionais = new AlertDialog.Builder(ItemTipoActivity.this);
                mAlertDialogItensAdicionais.setTitle(R.string.escolher_adicionais_titulo);
                // The dialog opens with the extras in adicionaisSelecionados checked; the dialog
                // keeps itensSelecionados in step with each toggle. Removal matches entries by
                // ItemAdicional equality.
                mAlertDialogItensAdicionais.setMultiChoiceItems(listaAdicionais, itensSelecionados, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            // Each tick appends and each untick removes the first equal entry, so
                            // the list follows the order in which extras were ticked.
                            adicionaisSelecionados.add(adicionais.get(which));
                        } else {
                            adicionaisSelecionados.remove(adicionais.get(which));
                        }
                    }
                });

                // Not cancelable, so back or an outside touch won't close it; only one of the
                // three buttons does.
                mAlertDialogItensAdicionais.setCancelable(false);

                mAlertDialogItensAdicionais.setPositiveButton(R.string.escolher_adicionais_confirmar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Names are joined with a comma and space, with none after the last:
                        // ticking A then B gives "A, B", and no ticks give an empty string.
                        String items = "";
                        for (int i = 0; i < adicionaisSelecionados.size(); i++) {
                            items = items + adicionaisSelecionados.get(i).getNome();
                            if (i != adicionaisSelecionados.size() - 1) {
                                items = items + ", ";
                            }
                        }
                        // The text and the item change only on confirm, not on each tick.
                        tvItensSelecionados.setText(items);
                        // The item gets a copy taken at confirm time, so later toggles leave it alone.
                        ordemServicoItemNovo.setAdicionais(new ArrayList<>(adicionaisSelecionados));
                    }
                });

                // Closing keeps the ticks already applied to itensSelecionados and
                // adicionaisSelecionados, but the text and the item stay as they were until a
                // later confirm or clear.
                mAlertDialogItensAdicionais.setNegativeButton(R.string.escolher_adicionais_fechar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                mAlertDialogItensAdicionais.setNeutralButton(R.string.escolher_adicionais_limpar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every flag is unticked so the next opening shows nothing checked.
                        if (itensSelecionados.length > 0) {
                            for (int i = 0; i < itensSelecionados.length; i++) {
                                itensSelecionados[i] = false;
                            }
                        }
                        adicionaisSelecionados.clear();
                        tvItensSelecionados.setText("");
                        // Null rather than an empty list marks the item as having no extras, the
                        // same value onLimpar sets.
                        ordemServicoItemNovo.setAdicionais(null);
                    }
                });

                AlertDialog mDialog = mAlertDialogItensAdicionais.create();

                mDialog.show();
            }
        });
    }

    @Override
    public void criarAdapterConjunto(List<ItemConjunto> itemConjuntos) {
        // Keeps the caller's list itself; each call adds radio buttons to the group without
        // removing those already there.
        this.conjuntos = itemConjuntos;
        // id 0 marks the "no set" option
        RadioButton rb = new RadioButton(this);
        rb.setId(0);
        rb.setText("Nenhum conjunto");
        radioGroupConjunto.addView(rb);
        for (ItemConjunto conjunto : itemConjuntos) {
            RadioButton btnItemConjunto = new RadioButton(this);
            // Each button's view id is its set's id, so the group's checked id is the set id; the
            // no-set button has id 0.
            btnItemConjunto.setId(conjunto.id);
            btnItemConjunto.setText(conjunto.getNome());
            radioGroupConjunto.addView(btnItemConjunto);
        }
    }

    private void obterItemTipo() {
        // The presenter supplies the item type; its id is then used to ask for that type's
        // characteristics.
        itemTipo = presenter.obterItemTipo();

        obterCaracteristicasItemLoja();
    }

    private void obterunidadeId() {
        unidadeId = presenter.obterUnidadeId();
    }

    private void obterCaracteristicasItemLoja() {
        // Needs itemTipo to be non-null, so it runs only after the presenter has supplied it.
        presenter.obterCaracteristicasItemLoja(itemTipo.id);
    }

    /*
     * Eventos dos componentes
     * */

    @Override
    public void esconderMateriaisContent() {
        materialContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderServicoContent() {
        servicoContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderConjuntosContent() {
        conjuntoContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderMedida() {
        medidaContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderAdicionaisContent() {
        adicionaisContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderComboContent() {
        comboContent.setVisibility(View.GONE);
    }

    @Override
    public void esconderDificuldadeContent() {
        dificuldadeContent.setVisibility(View.GONE);
    }

    @Override
    public void barraQuantidadeOnProgressChanged(int progress, int valorMaximo) {
        // Only the field and label follow each change: progress 4 with max 10 shows 4/10. The
        // item's quantity waits for the touch to end.
        progressQuantidade = progress;
        barraQuantidadeLabel.setText(progressQuantidade + "/" + valorMaximo);
    }

    @Override
    public void barraQuantidadeOnStopTrackingTouch(SeekBar seekBar) {
        // Quantity is committed only when the touch ends, no lower than QUANT_MIN. The label follows
        // every progress change.
        if (seekBar.getProgress() < QUANT_MIN) seekBar.setProgress(QUANT_MIN);
        // Dropping the bar at 0 moves it back to 1, so the item gets quantity 1, never 0.
        ordemServicoItemNovo.setQuantidade(seekBar.getProgress());
    }

    @Override
    public void itemTipoServicoSelecionado(String id, Integer position) {
        // The entry is read from the spinner itself instead of being looked up by id.
        ItemTipoServico itemTipoServico = (ItemTipoServico) ((Spinner) findViewById(R.id.listaItemTipoServicos)).getSelectedItem();

        // Position 0 is the placeholder; returning early leaves any service chosen before still on
        // the item.
        if (position == 0) {
            return;
        }

        ordemServicoItemNovo.setItemTipoServico(itemTipoServico);

        // The combo section shows only when the chosen service offers a combo; the checkbox and
        // the item's combo flag are not reset when it is hidden.
        if (itemTipoServico.getPossuiCombo())
            comboContent.setVisibility(View.VISIBLE);
        else
            comboContent.setVisibility(View.GONE);
    }

    public void combo(boolean valor) {
        // The flag is set on the item before the presenter is called, so alterarCombo gets the
        // updated item.
        ordemServicoItemNovo.setIncluirCombo(valor);

        presenter.alterarCombo(valor, itemTipo, ordemServicoItemNovo);
    }

    @Override
    public void setItemTipoServicoCombo(ItemTipoServico itemTipoServico) {
        ordemServicoItemNovo.setItemTipoServicoCombo(itemTipoServico);
    }

    @Override
    public void itemMaterialSelecionado(String id, Integer position) {
        ItemMaterial itemMaterial = (ItemMaterial) ((Spinner) findViewById(R.id.itemServicoMaterialLista)).getSelectedItem();
        // Choosing the placeholder at position 0 clears the material instead of keeping the last
        // one.
        ordemServicoItemNovo.setItemMaterial(position > 0 ? itemMaterial : null);
    }

    @Override
    public void itemDificuldadeSelecionada(String id, Integer position) {
        ItemDificuldade itemDificuldade = (ItemDificuldade) ((Spinner) findViewById(R.id.listaDificuldades)).getSelectedItem();
        // Same rule as material: position 0 clears the difficulty.
        ordemServicoItemNovo.setItemDificuldade(position > 0 ? itemDificuldade : null);
    }

    @Override
    public void itemAdicionalSelecionado(String id, Integer position) {

    }

    @Override
    public void onBtnAdicionaisClicked() {

    }

    @Override
    public void checkBoxComboClick(boolean checked) {
        combo(checked);
    }

    @Override
    public void onBtnAdicionarNaOSClicked() {
        ordemServicoItemNovo.setItemTipo(itemTipo);
        // An empty measure gives size 1; any other text is parsed as an int, so "12" gives 12 and
        // non-numeric text throws NumberFormatException.
        ordemServicoItemNovo.setItemTamanho(itemServicoMedida.getText().length() > 0 ? Integer.parseInt(itemServicoMedida.getText().toString()) : 1);
        // Saving and its result are left to the presenter, which reports back through
        // onOrdemServicoItemNovoSalvo or the error callbacks.
        presenter.salvarOrdemServicoItemNovo(ordemServicoItemNovo);
    }

    @Override
    public void setAdicionaisSelecionadosString(String listaTipoAdicionaisString) {
        tvItensSelecionados.setText(listaTipoAdicionaisString);
    }

    @Override
    public void onConfirmar(ArrayList<ItemAdicional> adicionaisSelecionados) {
        // The item keeps the list passed in, not a copy.
        ordemServicoItemNovo.setAdicionais(adicionaisSelecionados);
    }

    @Override
    public void onLimpar() {
        ordemServicoItemNovo.setAdicionais(null);
    }

    @Override
    public void radioButtonSelecionadoGroupConjunto(int id) {
        // Any id above 0 is a set and 0 is the no-set button. A set fixes the quantity at 1, hides
        // size and quantity, and is stored on the item with only its id filled in.
        if (id > 0) {
            medidaContent.setVisibility(View.GONE);
            quantidadeContent.setVisibility(View.GONE);
            ItemConjunto itemConjunto = new ItemConjunto();
            itemConjunto.id = id;
            progressQuantidade = 1;
            barraQuantidade.setProgress(progressQuantidade);
            // Bar, field and item are all set to 1 together so they stay in step while the
            // quantity section is hidden.
            ordemServicoItemNovo.setQuantidade(progressQuantidade);
            ordemServicoItemNovo.setItemConjunto(itemConjunto);
        } else {
            // Showing the sections again does not restore an earlier quantity; it stays at 1 until
            // the bar is moved.
            medidaContent.setVisibility(View.VISIBLE);
            quantidadeContent.setVisibility(View.VISIBLE);
            ordemServicoItemNovo.setItemConjunto(null);
        }
    }

    @Override
    public void onCaracteristicasItemLojaCarregadas(ItemTipo itemTipo) {
        // Replaces the item type read at creation, so the add button and showHideContent use the
        // loaded one.
        this.itemTipo = itemTipo;
        // The measure type's toString serves as both the label and the input hint.
        itemServicoMedidaLabel.setText(itemTipo.getTipoMedida().toString());
        itemServicoMedida.setHint(itemTipo.getTipoMedida().toString());
    }

    @Override
    public void onError(String message) {
        // Shows the message as a toast, hides the loader and then displays queued notifications in
        // the coordinator layout.
        IntentUtils.exibirToaster(getBaseContext(), message);
        ocultarLoaderFullscreenActivity();
        mostrarNotificacoesInternas(coordinatorLayout);
    }

    @Override
    public void responseIsNotSuccessful(int statusCode) {
        // HttpUtils maps the status code to an HttpError; its description goes to a toast and is
        // also queued as an internal notification, passed for both text arguments.
        HttpError httpError = HttpUtils.TratarErro(getBaseContext(), statusCode);
        IntentUtils.exibirToaster(getBaseContext(), httpError.getDescricao());
        GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(httpError.getDescricao(), httpError.getDescricao(), false);
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void responseIsNotSuccessful(Response response) {
        // Notifications are read from the failed response; each non-null one with a non-null
        // descricao queues element 1 of its descricao.
        Notificacao[] notificacoes = ClienteService.getNotificacoesAPI(response);
        if (notificacoes != null && notificacoes.length > 0) {
            for (Notificacao n : notificacoes) {
                if (n != null && n.descricao != null)
                    GerenciadorNotificacoesInternas.getInstance().adicionarNotificacao(n.descricao.get(1), n.descricao.get(1), false);
            }

            ocultarLoaderFullscreenActivity();
            mostrarNotificacoesInternas(coordinatorLayout);
        }
        // The loader is hidden whether or not notifications came back; they are displayed only
        // when the array was non-empty.
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void exibirProgresso(boolean show) {
        // The flag is ignored; every call hides the loader.
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void resultadosEncontrados() {
        ocultarLoaderFullscreenActivity();

        // Section visibility is then handed to the presenter with the current itemTipo.
        presenter.showHideContent(itemTipo);
    }

    @Override
    public void resultadosNaoEncontrados() {
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void iniciandoRequisicao(String mensagem) {
        // Shows the full-screen loader with the given message while a request runs.
        exibirLoaderFullscreenActivity(mensagem);
    }

    @Override
    public void onOrdemServicoItemNovoSalvo(OrdemServico ordemServico) {
        // The saved order replaces the shared one in OrdemServicoService before the summary screen
        // opens.
        OrdemServicoService.getInstance().setOrdemServico(ordemServico);
        iniciarIntent(ResumoOrcamentoActivity.class);
    }
}
