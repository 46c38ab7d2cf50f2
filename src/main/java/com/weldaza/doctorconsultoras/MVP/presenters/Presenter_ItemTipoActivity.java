/*
 * Presenter for the screen where one item is configured and added to a service order. It reads the
 * item and unit id from the launching Intent, loads the store item's characteristics through
 * ItemTipoService, and uses showHideContent to decide which sections get adapters and which are
 * hidden. Widget listeners it attaches only forward events to the
 * IPresenter_ItemTipoActivityListener. The extras dialog builders share the presenter's selection
 * list and flag array, so setMultiChoiceItemsAdicionais must run before the neutral button is
 * pressed. A completed OrdemServicoItemNovo is validated locally before being posted through
 * OrdemServicoItemNovoService.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.ItemAdicional;
import com.weldaza.doctorconsultoras.domain.ItemConjunto;
import com.weldaza.doctorconsultoras.domain.ItemDificuldade;
import com.weldaza.doctorconsultoras.domain.ItemMaterial;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.ItemTipoServico;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItemNovo;
import com.weldaza.doctorconsultoras.interfaces.itemTipoActivity.IPresenter_ItemTipoActivity;
import com.weldaza.doctorconsultoras.interfaces.itemTipoActivity.IView_ItemTipoActivity;
import com.weldaza.doctorconsultoras.services.ItemTipoService;
import com.weldaza.doctorconsultoras.services.OrdemServicoItemNovoService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no widget state of its own. Every visible effect is a call on the listener, and the only
 * state kept between calls is the extras selection.
 */
public class Presenter_ItemTipoActivity implements IPresenter_ItemTipoActivity
{
    //region Construtor
    public Presenter_ItemTipoActivity(IView_ItemTipoActivity activity, IPresenter_ItemTipoActivityListener listener)
    {
        // Both references are set once here and never reassigned. activity supplies the Intent and
        // the Context, and listener receives every event and result.
        this.activity = activity;
        this.listener = listener;
    }

    private IView_ItemTipoActivity activity;
    private IPresenter_ItemTipoActivityListener listener;
    //endregion

    //region Interface
    public interface IPresenter_ItemTipoActivityListener
    {
        //region Request
        void iniciandoRequisicao(String mensagem);
        /**
         * On a successful load, exibirProgresso(false) is called before the results callbacks. On
         * a non-successful load, it is called after both responseIsNotSuccessful overloads.
         */
        void exibirProgresso(boolean exibir);
        void responseIsNotSuccessful(int status);
        /**
         * A non-successful HTTP response triggers both overloads in turn: the status-code one
         * first, then the one taking the full response.
         */
        void responseIsNotSuccessful(Response response);
        void onError(String errorMessage);
        void resultadosNaoEncontrados();
        void resultadosEncontrados();
        //endregion

        //region Barra de seleção de quantidade
        void barraQuantidadeOnProgressChanged(int progresso,int quantMax);
        /**
         * Receives the SeekBar itself when the user releases it, so the listener can read the
         * final progress.
         */
        void barraQuantidadeOnStopTrackingTouch(SeekBar seekBar);
        //endregion

        //region Selecionar items especificos - Spinners seleção
        void itemTipoServicoSelecionado(String selectedItem, Integer position);
        /**
         * The Integer is the mapped entity id when the spinner was wired with the map overload. It
         * is the raw spinner position when the two-argument overload was used.
         */
        void itemMaterialSelecionado(String selectedItem, Integer position);
        void itemDificuldadeSelecionada(String selectedItem, Integer position);
        void itemAdicionalSelecionado(String selectedItem, Integer position);
        //endregion

        //region Criar Adapter de items especificos
        void criarAdapterServicos(List<ItemTipoServico> tiposServicos);
        void criarAdapterMateriais(List<ItemMaterial> materiais);
        void criarAdapterDificuldades(List<ItemDificuldade> dificuldades);
        void criarAdapterAdicionais(List<ItemAdicional> adicionais);
        void criarAdapterConjunto(List<ItemConjunto> conjuntos);
        //endregion

        //region Esconder Content(TextView título e RecyclerView)
        void esconderMateriaisContent();
        void esconderServicoContent();
        void esconderConjuntosContent();
        void esconderDificuldadeContent();
        void esconderAdicionaisContent();
        void esconderComboContent();
        void esconderMedida();
        //endregion

        //region Eventos da tela
        void checkBoxComboClick(boolean checked);
        void radioButtonSelecionadoGroupConjunto(int checkedId);
        void onBtnAdicionaisClicked();
        void onBtnAdicionarNaOSClicked();
        //endregion

        //region Resultados
        void onCaracteristicasItemLojaCarregadas(ItemTipo itemTipo);
        /**
         * Gets the response body as is, so it can be null even when the request succeeded.
         */
        void onOrdemServicoItemNovoSalvo(OrdemServico ordemServico);
        /**
         * Gets null when the combo box is unchecked. Otherwise it gets the matched service type,
         * or a freshly constructed empty one when nothing matched.
         */
        void setItemTipoServicoCombo(ItemTipoServico itemTipoServico);
        //endregion

        //region Dialog de seleção de items adicionais
        void setAdicionaisSelecionadosString(String adicionais);
        /**
         * Gets a snapshot of the selection taken when the dialog was confirmed.
         */
        void onConfirmar(ArrayList<ItemAdicional> adicionaisSelecionados);
        void onLimpar();
        //endregion
    }
    //endregion

    //region Eventos
    //region OnItemSelectedListener - Personalizado para Spinners
    public void setOnItemSelectedListener(Spinner spinner, HashMap<Integer, Integer> array, Object classe)
    {
        // classe is compared against Class objects, so callers pass a literal such as
        // ItemMaterial.class. Any other value makes selections on this spinner call nothing.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // The label is whatever toString returns for the adapter's item at that position.
                String selectedItem = parent.getItemAtPosition(position).toString();
                // array maps spinner position to entity id. A position with no entry yields a null
                // itemId, which is forwarded as is.
                Integer itemId = array.get(position);
                if(classe.equals(ItemTipoServico.class)){
                    listener.itemTipoServicoSelecionado(selectedItem, itemId);
                }else if(classe.equals(ItemMaterial.class)){
                    listener.itemMaterialSelecionado(selectedItem, itemId);
                }else if(classe.equals(ItemDificuldade.class)){
                    listener.itemDificuldadeSelecionada(selectedItem, itemId);
                }else if(classe.equals(ItemAdicional.class)){
                    listener.itemAdicionalSelecionado(selectedItem, itemId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }

    public void setOnItemSelectedListener(Spinner spinner, Object classe)
    {
        // This variant sends an empty label and the spinner position in the id slot. For example,
        // choosing the third entry of a spinner wired with ItemDificuldade.class calls
        // itemDificuldadeSelecionada("", 2).
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                if(classe.equals(ItemTipoServico.class)){
                    listener.itemTipoServicoSelecionado("", position);
                }else if(classe.equals(ItemMaterial.class)){
                    listener.itemMaterialSelecionado("", position);
                }else if(classe.equals(ItemDificuldade.class)){
                    listener.itemDificuldadeSelecionada("", position);
                }else if(classe.equals(ItemAdicional.class)){
                    listener.itemAdicionalSelecionado("", position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });
    }
    //endregion

    //region OnSeekBarChangeListener - Barra de seleção de quantidade
    public void setOnSeekBarBarraQuantidadeChangeListener(SeekBar barraQuantidade, int quantMax){
        // quantMax is captured when the listener is attached. If the maximum changes later, this
        // method must be called again for the new value to reach the listener.
        barraQuantidade.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Forwarded for both user and programmatic changes, with the same quantMax each
                // time.
                listener.barraQuantidadeOnProgressChanged(progress,quantMax);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.barraQuantidadeOnStopTrackingTouch(seekBar);
            }
        });
    }
    //endregion

    //region OnClickListener - Combo possui
    public void setOnClickListenerCheckBoxCombo(CheckBox checkBoxCombo)
    {
        // isChecked is read inside the click handler, after the CheckBox has already toggled, so
        // the listener receives the new state.
        checkBoxCombo.setOnClickListener(v -> listener.checkBoxComboClick(checkBoxCombo.isChecked()));
    }
    //endregion

    //region OnCheckedListener - Grupo Conjunto
    public void setOnCheckedChangeListenerRadioGroupConjunto(RadioGroup radioGroupConjunto){
        // checkedId is the view id of the chosen RadioButton. It is -1 when the group's check is
        // cleared.
        radioGroupConjunto.setOnCheckedChangeListener((group, checkedId) -> listener.radioButtonSelecionadoGroupConjunto(checkedId));
    }
    //endregion

    //region OnClickListener - Botão escolher adicional
    public void setOnClickListenerBtnAdicionais(Button button_adicionais) {
        button_adicionais.setOnClickListener(v -> listener.onBtnAdicionaisClicked());
    }
    //endregion

    //region OnClickListener - Botão Adicionar orderm
    public void setOnClickListenerBtnAdicionarNaOS(Button buttonAdicionarNaOS) { 
        buttonAdicionarNaOS.setOnClickListener(v -> listener.onBtnAdicionarNaOSClicked());
    }
    //endregion
    //endregion

    //region MultiChoiceItems - Dialog de seleção de items adicionais
    private ArrayList<ItemAdicional> adicionaisSelecionados = new ArrayList<>();
    /**
     * The selection list lives in the presenter, so it survives reopening the dialog. This flag
     * array is rebuilt on each call of setMultiChoiceItemsAdicionais and stays null until that
     * first call.
     */
    private boolean[] itensSelecionados;
    public void setMultiChoiceItemsAdicionais(AlertDialog.Builder builder, List<ItemAdicional> adicionais)
    {
        // Labels keep the same order as adicionais, so the dialog's which index maps straight back
        // to adicionais.get(which).
        String[] opcoes = new String[adicionais.size()];
        for (int i = 0; i < adicionais.size(); i++)
        {
            opcoes[i] = adicionais.get(i).getNome();
        }
        // One checked flag per option shown in the dialog
        itensSelecionados = new boolean[adicionais.size()];
        for (int i = 0; i < adicionais.size(); i++)
        {
            // Membership is decided by ArrayList.contains, which relies on ItemAdicional's equals.
            itensSelecionados[i] = adicionaisSelecionados.contains(adicionais.get(i));
        }
        builder.setTitle(R.string.escolher_adicionais_titulo);
        // The flag array is the dialog's initial check state, so the dialog opens with the
        // selected extras checked. Each toggle adds or removes that option's extra.
        builder.setMultiChoiceItems(opcoes, itensSelecionados, (dialog, which, isChecked) -> {
            if (isChecked) adicionaisSelecionados.add(adicionais.get(which));
            else adicionaisSelecionados.remove(adicionais.get(which));
        });
    }
    //endregion

    //region CancelableDialog - Dialog de seleção de items adicionais
    public void setCancelableAdicionais(AlertDialog.Builder builder)
    {
        // The dialog cannot be dismissed by the back key or an outside touch, so the user must
        // leave through one of the three buttons.
        builder.setCancelable(false);
    }
    //endregion

    //region PositiveButton - Dialog de seleção de items adicionais
    public void setPositiveButtonAdicionais(AlertDialog.Builder builder)
    {
        builder.setPositiveButton(R.string.escolher_adicionais_confirmar, (dialog, which) -> {
            // Joins the selected names with ", " and adds no trailing separator. For selections
            // named A, B and C the result is "A, B, C", one selection gives just its name, and an
            // empty selection gives "".
            String adicionaisString = "";
            for (int i = 0; i < adicionaisSelecionados.size(); i++)
            {
                adicionaisString += adicionaisSelecionados.get(i).getNome();
                if(i !=(adicionaisSelecionados.size() - 1))
                {
                    adicionaisString += ", ";
                }
            }
            listener.setAdicionaisSelecionadosString(adicionaisString);
            // Passes a copy of the presenter's list, so later toggles and clears leave what the
            // listener received alone.
            listener.onConfirmar(new ArrayList<>(adicionaisSelecionados));
        });
    }
    //endregion

    //region NegativeButton - Dialog de seleção de items adicionais
    public void setNegativeButtonAdicionais(AlertDialog.Builder builder)
    {
        builder.setNegativeButton(R.string.escolher_adicionais_fechar, (dialog, which) -> {
            // Toggles have already changed adicionaisSelecionados as they happened, so closing
            // keeps them in the presenter. However, the listener gets neither a summary string nor
            // onConfirmar.
            dialog.dismiss();
        });
    }
    //endregion

    //region NeutralButton - Dialog de seleção de items adicionais
    public void setNeutralButtonAdicionais(AlertDialog.Builder builder)
    {
        builder.setNeutralButton(R.string.escolher_adicionais_limpar, (dialog, which) -> {
            // Sets each dialog flag to false, clears the shared list and sends an empty summary
            // string inside the loop. onLimpar fires once after the loop.
            for (int i = 0; i < itensSelecionados.length; i++){
                itensSelecionados[i] = false;
                adicionaisSelecionados.clear();
                listener.setAdicionaisSelecionadosString("");
            }
            listener.onLimpar();
        });
    }
    //endregion

    //region Title - Dialog de seleção de items adicionais
    public void setTitleAdicionais(AlertDialog.Builder builder)
    {
        // Uses the same title resource as setMultiChoiceItemsAdicionais, so calling both just sets
        // the same title twice.
        builder.setTitle(R.string.escolher_adicionais_titulo);
    }
    //endregion

    //region ItemTipo
    public ItemTipo obterItemTipo()
    {
        // Reads the Intent that started the view, so the result depends on the extras the
        // launching screen supplied.
        Intent intent =  activity.getIntent();
        Bundle bundle = intent.getExtras();
        String itemTipoJson = "";
        if(bundle != null)
        {
            itemTipoJson = bundle.getString("itemTipo");
        }
        Gson gson = new Gson();
        // Without extras, itemTipoJson stays empty. Gson returns null for empty or null input, so
        // callers must handle a null ItemTipo.
        return gson.fromJson(itemTipoJson, ItemTipo.class);
    }
    //endregion

    //region UnidadeId
    public Integer obterUnidadeId()
    {
        Intent intent =  activity.getIntent();
        Bundle bundle = intent.getExtras();
        Integer unidadeId = null;
        if(bundle != null)
        {
            // Bundle.getInt returns 0 when the key is absent. A null result therefore means there
            // were no extras at all, while 0 can mean extras without UNIDADE_ID.
            unidadeId = bundle.getInt("UNIDADE_ID");
        }
        return unidadeId;
    }
    //endregion

    //region CaracteristicasItemLoja
    public void obterCaracteristicasItemLoja(int itemLojaId)
    {
        // The start message goes out before the asynchronous call, and all later callbacks arrive
        // through the Retrofit callback below.
        listener.iniciandoRequisicao("Carregando configurações do item");

        ItemTipoService.getInstance().obterCaracteristicasItemLoja(new Callback<ItemTipo>()
        {
            @Override
            public void onResponse(Call<ItemTipo> call, Response<ItemTipo> response)
            {
                // For example, a 200 response with an empty body hides progress and then reports
                // resultadosNaoEncontrados. A 200 with an ItemTipo delivers the item first and
                // then resultadosEncontrados.
                if(response.isSuccessful())
                {
                    ItemTipo itemTipo = response.body();
                    listener.exibirProgresso(false);
                    if(itemTipo != null)
                    {
                        listener.onCaracteristicasItemLojaCarregadas(itemTipo);
                        listener.resultadosEncontrados();
                    }
                    else {
                        listener.resultadosNaoEncontrados();
                    }
                }
                else
                {
                    listener.responseIsNotSuccessful(response.code());
                    listener.responseIsNotSuccessful(response);
                    listener.exibirProgresso(false);
                    listener.resultadosNaoEncontrados();
                }
            }

            @Override
            public void onFailure(Call<ItemTipo> call, Throwable t)
            {
                // Covers network and conversion failures, where no HTTP response exists. The
                // listener receives the throwable's message, which may be null, followed by
                // resultadosNaoEncontrados.
                listener.onError(t.getMessage());
                listener.resultadosNaoEncontrados();
            }
        }, itemLojaId);
    }
    //endregion

    //region showHideContent
    /*Esconde um textView da tela caso a lista seja vazia ou não exista*/
    public void showHideContent(ItemTipo itemTipo)
    {
        // Each of the five lists follows the same rule: a null or empty list hides its section,
        // and otherwise an adapter is built from it. itemTipo must be non-null, and obterItemTipo
        // can return null.
        if(itemTipo.getConjuntos() == null || itemTipo.getConjuntos().size() < 1)
        {
            listener.esconderConjuntosContent();
        }
        else
        {
            listener.criarAdapterConjunto(itemTipo.getConjuntos());
        }

        if(itemTipo.getMateriais() == null || itemTipo.getMateriais().size() < 1)
        {
            listener.esconderMateriaisContent();
        }
        else
        {
            listener.criarAdapterMateriais(itemTipo.getMateriais());
        }

        // Unlike the lists, the measurement section is decided by a flag and has no adapter to
        // build.
        if(!itemTipo.getPossuiMedida())
        {
            listener.esconderMedida();
        }

        if(itemTipo.getAdicionais() == null || itemTipo.getAdicionais().size() < 1)
        {
            listener.esconderAdicionaisContent();
        }
        else
        {
            listener.criarAdapterAdicionais(itemTipo.getAdicionais());
        }

        if(itemTipo.getTiposServico() == null || itemTipo.getTiposServico().size() < 1)
        {
            listener.esconderServicoContent();
        }
        else
        {
            listener.criarAdapterServicos(itemTipo.getTiposServico());
        }

        if(itemTipo.getDificuldades() == null || itemTipo.getDificuldades().size() < 1)
        {
            listener.esconderDificuldadeContent();
        }
        else
        {
            listener.criarAdapterDificuldades(itemTipo.getDificuldades());
        }

        // The combo section is always hidden at this point. Any later display of it is left to the
        // listener's reactions, such as checkBoxComboClick.
        listener.esconderComboContent();
    }
    //endregion

    //region AlterarCombo
    public void alterarCombo(boolean checked, ItemTipo itemTipo, OrdemServicoItemNovo ordemServicoItemNovo){
        // Needs a non-null service type list on itemTipo and a non-null ItemTipoServico on the
        // order item whenever checked is true.
        if(checked)
        {
            ItemTipoServico tipoServico = new ItemTipoServico();

            for (ItemTipoServico t :
                    itemTipo.getTiposServico())
            {
                // Picks the first service type whose tipoServico equals the current service's
                // tipoServicodoCombo and stops there. If none matches, the empty instance created
                // above is passed on.
                if(t.getTipoServico() == ordemServicoItemNovo.getItemTipoServico().getTipoServicodoCombo())
                {
                    tipoServico = t;
                    break;
                }
            }

            listener.setItemTipoServicoCombo(tipoServico);
        }
        else
        {
            listener.setItemTipoServicoCombo(null);
        }
    }
    //endregion

    //region SalvarOrdemServicoItemNovo
    public void salvarOrdemServicoItemNovo(OrdemServicoItemNovo ordemServicoItemNovo)
    {
        // Local validation gate: an invalid item gets an error message and no request is made, so
        // iniciandoRequisicao is not called either.
        if(ordemServicoItemNovo.validar())
        {
            __salvarOrdemServicoItemNovo(ordemServicoItemNovo);
        }
        else
        {
            listener.onError("Faltam algumas informações");
        }
    }

    private void __salvarOrdemServicoItemNovo(OrdemServicoItemNovo ordemServicoItemNovo)
    {
        listener.iniciandoRequisicao("Salvando item");

        OrdemServicoItemNovoService.getInstance().salvar(new Callback<OrdemServico>() {
            @Override
            public void onResponse(Call<OrdemServico> call, Response<OrdemServico> response)
            {
                // Unlike the characteristics load, the save path makes no exibirProgresso call. On
                // success the body is forwarded even if it is null.
                if(response.isSuccessful())
                {
                    OrdemServico ordemServicoResult = response.body();
                    listener.onOrdemServicoItemNovoSalvo(ordemServicoResult);
                }
                else
                {
                    listener.responseIsNotSuccessful(response.code());
                    listener.responseIsNotSuccessful(response);
                }
            }

            @Override
            public void onFailure(Call<OrdemServico> call, Throwable t)
            {
                // Transport or conversion failures only report the throwable's message, and no
                // result callbacks follow.
                listener.onError(t.getMessage());
            }
        }, ordemServicoItemNovo);
    }
    //endregion

    @Override
    public Context getContext()
    {
        // The view passed to the constructor must also be a Context, such as the Activity itself,
        // or this cast throws ClassCastException.
        return (Context) activity;
    }
}
