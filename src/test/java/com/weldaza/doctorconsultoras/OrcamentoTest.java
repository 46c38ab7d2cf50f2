/*
 * Drives the quote flow against the stub server. It covers the selection screen that creates or
 * reuses an order, the item screen that validates and prices an item, and the summary with its
 * client, values, items, coupon, cancel and close dialogs. Each check is made both on the views
 * and on the order as the server stores it, read through ordem. Helpers open each screen the way
 * the app does, then wait with aguardar, which also moves the main looper's clock, until the
 * screen's requests have answered.
 */
package com.weldaza.doctorconsultoras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldaza.doctorconsultoras.MVP.views.AgendamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.MVP.views.ItemTipoActivity;
import com.weldaza.doctorconsultoras.MVP.views.ResumoOrcamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service selection, item and quote summary (seeds: ids 100-199 of stubs/server/dados.json). */
public class OrcamentoTest extends TesteApp {
    /**
     * JUnit runs TesteApp's iniciarServidor before this method, so the server is already up when
     * the login request goes out.
     */
    @Before
    public void entrar() {
        logar(CONSULTORA);
    }

    @Test
    public void selecaoCriaOuAtualizaOrcamentoEMostraIconesDaUnidade() {
        // Clearing the singleton's order forces the selection screen to create a new one, built
        // from the address and attendant set on the next two lines.
        OrdemServicoService.limparOrdemServico();
        // Seed address 100 is turned into the app's Endereco through Gson, the same JSON shape the
        // app reads from the server.
        OrdemServicoService.getInstance().criarOsEndereco(new Gson().fromJson(servidor.buscar("enderecos", "id", 100), Endereco.class));
        OrdemServicoService.getInstance().criarOsAtendente(null);
        // Baseline count, so the test can tell whether the selection created exactly one order or
        // none.
        int ordens = servidor.lista("ordensServico").size();

        // From the address's IBGE code the server finds unit 100.
        Intent porIbge = new Intent(RuntimeEnvironment.getApplication(), SelecaoServicosActivity.class).putExtra("CODIGO_IBGE", "3550308");
        // icones blocks until the grid both has two item types and has laid out two cells, so
        // getChildAt below finds views.
        GridView icones = icones(Robolectric.buildActivity(SelecaoServicosActivity.class, porIbge).setup().get());
        int id = OrdemServicoService.getInstance().getOrdemServico().id;
        assertEquals(ordens + 1, servidor.lista("ordensServico").size());
        // Client id and street come from address 100, which shows the new order was built from the
        // address put in the service.
        assertEquals(100, ordem(id).get("clienteId").getAsInt());
        assertEquals("Rua das Flores", ordem(id).get("logradouro").getAsString());
        assertEquals("icon-tapete", ((ItemTipo) icones.getAdapter().getItem(1)).getCssIcon());
        // Glide fills each cell with its icon.
        aguardar(() -> ((ImageView) icones.getChildAt(0).findViewById(R.id.icone_selecao_servico_orcamento)).getDrawable() != null
                && ((ImageView) icones.getChildAt(1).findViewById(R.id.icone_selecao_servico_orcamento)).getDrawable() != null);

        // Opened again (as "Novo item" does), the same quote is updated.
        SelecaoServicosActivity selecao = selecao(100);
        // Opened by unit id while the service still holds an order: the count stays at ordens + 1
        // and the id is unchanged, so the order was updated, not duplicated.
        GridView grade = icones(selecao);
        assertEquals(ordens + 1, servidor.lista("ordensServico").size());
        assertEquals(id, OrdemServicoService.getInstance().getOrdemServico().id);

        // Clicking cell 0 makes the screen start the item screen; proxima skips any other activity
        // started in between.
        grade.performItemClick(grade.getChildAt(0), 0, 0);
        Intent intent = proxima(selecao, ItemTipoActivity.class);
        assertEquals(100, intent.getExtras().getInt("UNIDADE_ID"));
        // The item type travels as a JSON string, and cell 0 holds type 100.
        assertEquals(100, new Gson().fromJson(intent.getStringExtra("itemTipo"), ItemTipo.class).id);

        // Back from the item goes to the selection of the same unit.
        ItemTipoActivity item = Robolectric.buildActivity(ItemTipoActivity.class, intent).setup().get();
        // Back rebuilds the selection intent from the UNIDADE_ID it received, which is why that
        // extra has to be passed along.
        item.onBackPressed();
        assertEquals(100, proxima(item, SelecaoServicosActivity.class).getExtras().getInt("UNIDADE_ID"));
    }

    /**
     * Order 105 and item type 100. The set and combo cards start hidden; the combo card appears
     * only after a service with a combo is chosen.
     */
    @Test
    public void itemEscolhidoEPrecificadoPeloServidorAbreResumo() {
        ItemTipoActivity tela = itemTipo(105, 100);
        for (int card : new int[]{R.id.itemServicoConjuntoContent, R.id.itemComboContent}) {
            assertEquals(View.GONE, tela.findViewById(card).getVisibility());
        }
        for (int card : new int[]{R.id.itemServicoServicoContent, R.id.itemServicoDificuldadeContent, R.id.itemServicoMaterialContent, R.id.itemServicoMedidaContent, R.id.itemServicoAdicionaisContent}) {
            assertEquals(View.VISIBLE, tela.findViewById(card).getVisibility());
        }
        // The measure label comes from the item type's data and is reused in the validation
        // message below.
        assertEquals("Numero de Lugares", texto(tela, R.id.itemServicoMedidaLabel));

        // Position 0 counts as not chosen (see the refusal for an unset difficulty in the next
        // test), so 1 and 2 are real choices.
        escolher(tela, R.id.listaItemTipoServicos, 1);
        escolher(tela, R.id.listaDificuldades, 2);
        escolher(tela, R.id.itemServicoMaterialLista, 2);
        // Measure 1 is below the minimum of 2, so the add is refused with a snackbar and order 105
        // still has no items on the server.
        digitar(tela, R.id.itemServicoMedida, "1");
        clicar(tela, R.id.btnAdicionarNaOS);
        assertEquals("Você deve informar a(o) Numero de Lugares corretamente (Medida mínima: 2)!", snackbar(tela));
        assertEquals(0, ordem(105).getAsJsonArray("itens").size());

        // Limpeza has a combo (Impermeabilização, 10% off).
        assertEquals(View.VISIBLE, tela.findViewById(R.id.itemComboContent).getVisibility());
        clicar(tela, R.id.cbIncluirCombo);
        clicar(tela, R.id.btnAdicionais);
        // The first two entries of the multi-choice list are checked and confirmed; the label then
        // joins their names with ", ".
        AlertDialog adicionais = (AlertDialog) ShadowDialog.getLatestDialog();
        adicionais.getListView().performItemClick(null, 0, 0);
        adicionais.getListView().performItemClick(null, 1, 1);
        adicionais.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        aguardar(() -> "Almofadas, Remoção de manchas".equals(texto(tela, R.id.tvItemSelected)));
        // Reopened, the dialog shows what was confirmed; what is changed and then closed is not taken.
        clicar(tela, R.id.btnAdicionais);
        AlertDialog reaberto = (AlertDialog) ShadowDialog.getLatestDialog();
        aguardar(() -> reaberto.getListView().getChildCount() == 2);
        assertTrue(reaberto.getListView().isItemChecked(0));
        reaberto.getListView().performItemClick(null, 0, 0);
        reaberto.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The quantity goes no lower than 1.
        arrastar(tela.findViewById(R.id.sofaBarraQuantidade), 0);
        assertEquals("1/10", texto(tela, R.id.sofaBarraQuantidadeLabel));
        arrastar(tela.findViewById(R.id.sofaBarraQuantidade), 2);
        assertEquals("2/10", texto(tela, R.id.sofaBarraQuantidadeLabel));
        digitar(tela, R.id.itemServicoMedida, "4");
        clicar(tela, R.id.btnAdicionarNaOS);

        // Unit: 100 + 1 seat past 3 x 30 = 130; + 20% (Muito sujo) + 40 (Couro) + 15 + 10% = 224; x 2.
        // Combo: 50% of 130 x 2 = 130, less 10%. Order: 448 + 117.
        ResumoOrcamentoActivity resumo = abrir(proxima(tela, ResumoOrcamentoActivity.class));
        // The total is rendered only once the server has priced the items, so it is polled rather
        // than read at once.
        aguardar(() -> "565.0".equals(texto(resumo, R.id.resumoValorContent)));
        JsonArray itens = ordem(105).getAsJsonArray("itens");
        // The first stored item is the main one, with quantity 2; the second is the combo item.
        assertEquals(448.0, itens.get(0).getAsJsonObject().get("valorTotal").getAsDouble(), 0);
        assertEquals(2, itens.get(0).getAsJsonObject().get("quantidade").getAsInt());
        assertEquals(117.0, itens.get(1).getAsJsonObject().get("valorTotal").getAsDouble(), 0);
    }

    /**
     * Order 106 with type 100: only the service is set and difficulty stays at position 0, so the
     * add is refused and the item count is unchanged.
     */
    @Test
    public void dificuldadeEMaterialNaoEscolhidosSaoRecusados() {
        ItemTipoActivity tela = itemTipo(106, 100);
        int itens = ordem(106).getAsJsonArray("itens").size();
        escolher(tela, R.id.listaItemTipoServicos, 1);
        digitar(tela, R.id.itemServicoMedida, "3");
        clicar(tela, R.id.btnAdicionarNaOS);
        assertEquals("Você deve escolher uma dificuldade!", snackbar(tela));
        assertEquals(itens, ordem(106).getAsJsonArray("itens").size());
    }

    @Test
    public void conjuntoEscondeMedidaEQuantidadeEEPrecificado() {
        // Type 101 is a set: the difficulty card is hidden from the start.
        ItemTipoActivity tela = itemTipo(106, 101);
        assertEquals(View.GONE, tela.findViewById(R.id.itemServicoDificuldadeContent).getVisibility());
        // The set option's view uses the option id as its view id; after the click the stored item
        // carries itemConjuntoId 100.
        tela.findViewById(100).performClick();
        assertEquals(View.GONE, tela.findViewById(R.id.itemServicoMedidaContent).getVisibility());
        assertEquals(View.GONE, tela.findViewById(R.id.itemServicoQuantidadeContent).getVisibility());
        escolher(tela, R.id.listaItemTipoServicos, 1);
        clicar(tela, R.id.btnAdicionarNaOS);
        // No measure is entered; the server prices the set at 150.
        ResumoOrcamentoActivity resumo = abrir(proxima(tela, ResumoOrcamentoActivity.class));
        aguardar(() -> "150.0".equals(texto(resumo, R.id.resumoValorContent)));
        assertEquals(100, ordem(106).getAsJsonArray("itens").get(0).getAsJsonObject().get("itemConjuntoId").getAsInt());
    }

    /**
     * Order 100 has no coupon, so the summary's 250.0 equals the gross value and the discount is
     * 0.0.
     */
    @Test
    public void resumoMostraOrcamentoEDialogos() {
        ResumoOrcamentoActivity resumo = resumo(100);
        assertEquals("OS-00100", texto(resumo, R.id.resumoProtocoloContent));
        assertEquals("Carla Mendes", texto(resumo, R.id.resumoClienteContent));
        assertEquals("Rua das Flores", texto(resumo, R.id.resumoEnderecoContent));
        assertEquals("250.0", texto(resumo, R.id.resumoValorContent));
        assertEquals("Sem cupom", texto(resumo, R.id.resumoCupomContent));

        clicar(resumo, R.id.resumoCliente);
        Dialog cliente = ShadowDialog.getLatestDialog();
        assertEquals("Casado", texto(cliente, R.id.detalheClienteEstadoCivilContent));
        // CPF and email appear cut short and ending in "....".
        assertEquals("529.982....", texto(cliente, R.id.detalheClienteCpfContent));
        assertEquals("carla....", texto(cliente, R.id.detalheClienteEmailContent));
        assertEquals("Rua das Flores, 120, Bela Vista, São Paulo - SP", texto(cliente, R.id.detalheClienteEnderecoPreferencialContent));
        assertEquals(1, ((RecyclerView) cliente.findViewById(R.id.cliente_telefone_recycleView)).getAdapter().getItemCount());

        clicar(resumo, R.id.resumoValores);
        assertEquals("250.0", texto(ShadowDialog.getLatestDialog(), R.id.resumoValoresDetalhes_ValorBruto));
        assertEquals("0.0", texto(ShadowDialog.getLatestDialog(), R.id.resumoValoresDetalhes_Desconto));

        clicar(resumo, R.id.resumoItensServico);
        RecyclerView itens = ShadowDialog.getLatestDialog().findViewById(R.id.detalhesItensServicoRecycleView);
        // The item list is a RecyclerView filled after the dialog opens, so the test waits for its
        // two rows; each row text joins three parts with " - ".
        aguardar(() -> itens.getChildCount() == 2);
        assertEquals("Tapete - Jogo de 3 tapetes - Limpeza", texto(itens.getChildAt(1), R.id.resumoItensServicoDetailsItem));

        // Not a lead: Fechar goes straight to scheduling.
        clicar(resumo, R.id.menu_fechar);
        assertEquals(100, proxima(resumo, AgendamentoActivity.class).getIntExtra("ORDEM_SERVICO_ID", 0));
    }

    @Test
    public void excluirItemRecarregaOrcamento() {
        ResumoOrcamentoActivity resumo = resumo(101);
        clicar(resumo, R.id.resumoItensServico);
        RecyclerView itens = ShadowDialog.getLatestDialog().findViewById(R.id.detalhesItensServicoRecycleView);
        aguardar(() -> itens.getChildCount() == 2);
        // The row's delete button opens a confirmation dialog, and only its Excluir button sends
        // the deletion.
        assertTrue(itens.getChildAt(0).findViewById(R.id.resumoItensServicoDetailsExcluir).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.excluirItemButtonExcluir).performClick());
        aguardar(() -> "150.0".equals(texto(resumo, R.id.resumoValorContent)));
        // The server keeps the deleted item with a dataExclusao mark instead of removing it, and
        // the gross value drops to 150.
        assertTrue(ordem(101).getAsJsonArray("itens").get(0).getAsJsonObject().has("dataExclusao"));
        assertEquals(150.0, ordem(101).get("valorBruto").getAsDouble(), 0);
    }

    @Test
    public void cupomValidoBaixaTotalEDesativaRestaura() {
        ResumoOrcamentoActivity resumo = resumo(102);
        // An unknown code shows the check view and the failure toast, and no coupon is written to
        // order 102.
        Dialog cupom = cupom(resumo, "NAOEXISTE");
        aguardar(() -> cupom.findViewById(R.id.cupomChecked).getVisibility() == View.VISIBLE);
        assertEquals("Não foi possível ativar o cupom! Verifique se é válido", ShadowToast.getTextOfLatestToast());
        assertFalse(ordem(102).has("cupom"));

        // A valid code lowers the total from 200 to 180 and turns the button into Desativar.
        Dialog ativar = cupom(resumo, "LIMPA10");
        aguardar(() -> "180.0".equals(texto(resumo, R.id.resumoValorContent)));
        assertEquals("Desativar", texto(ativar, R.id.button_Ativar_Cupom));
        assertEquals("LIMPA10", ordem(102).getAsJsonObject("cupom").get("CodigoCupom").getAsString());

        // Reopening shows the dialog still in Desativar mode; clicking it removes the coupon and
        // restores 200.0 and "Sem cupom".
        clicar(resumo, R.id.resumoCupom);
        Dialog desativar = ShadowDialog.getLatestDialog();
        assertEquals("Desativar", texto(desativar, R.id.button_Ativar_Cupom));
        assertTrue(desativar.findViewById(R.id.button_Ativar_Cupom).performClick());
        aguardar(() -> "200.0".equals(texto(resumo, R.id.resumoValorContent)));
        assertEquals("Sem cupom", texto(resumo, R.id.resumoCupomContent));
        assertFalse(ordem(102).has("cupom"));
    }

    @Test
    public void naoFecharCancelaComMotivoEDescricao() {
        ResumoOrcamentoActivity resumo = resumo(103);
        clicar(resumo, R.id.menu_naoFechar);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((Spinner) dialogo.findViewById(R.id.exclusaoOS_spinner)).setSelection(2);
        // With a reason but no description the cancel is refused and the dialog stays open, so the
        // same dialog is filled and clicked again.
        assertTrue(dialogo.findViewById(R.id.exclusaoOS_excluirButton).performClick());
        assertEquals("Houve um problema ao cancelar a OS. Verifique os dados!", ShadowToast.getTextOfLatestToast());

        ((EditText) dialogo.findViewById(R.id.excluirOS_descricaoContent)).setText("Vai contratar outra empresa");
        assertTrue(dialogo.findViewById(R.id.exclusaoOS_excluirButton).performClick());
        proxima(resumo, HomeActivity.class);
        assertEquals(102, ordem(103).get("motivoCancelamentoId").getAsInt());
        assertEquals("Vai contratar outra empresa", ordem(103).get("descricaoCancelamento").getAsString());
    }

    /**
     * Order 104 is a lead: Fechar first opens an address form with the street hidden and the
     * neighbourhood editable.
     */
    @Test
    public void fecharLeadCompletaEnderecoEAbreAgendamento() {
        ResumoOrcamentoActivity resumo = resumo(104);
        clicar(resumo, R.id.menu_fechar);
        Dialog endereco = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, endereco.findViewById(R.id.configLogradouro).getVisibility());
        assertEquals(View.VISIBLE, endereco.findViewById(R.id.configBairro).getVisibility());
        ((EditText) endereco.findViewById(R.id.configNumero)).setText("1578");
        ((EditText) endereco.findViewById(R.id.configBairro)).setText("Bela Vista");
        assertTrue(endereco.findViewById(R.id.salvarConfigAddress).performClick());

        // Saving writes the number to order 104 and the neighbourhood to address 101 on the
        // server, then scheduling opens.
        assertEquals(104, proxima(resumo, AgendamentoActivity.class).getIntExtra("ORDEM_SERVICO_ID", 0));
        assertEquals("1578", ordem(104).get("numero").getAsString());
        assertEquals("Bela Vista", servidor.buscar("enderecos", "id", 101).get("bairro").getAsString());

        // Novo item reopens the selection with the order's unit, 100.
        clicar(resumo, R.id.menu_novoItem);
        assertEquals(100, proxima(resumo, SelecaoServicosActivity.class).getIntExtra("UNIDADE_ID", 0));
    }

    @Test
    public void fecharSemItensAtivosOuSemEnderecoDoLeadNaoSegue() {
        // Its only item was deleted: nothing to schedule.
        ResumoOrcamentoActivity resumo = resumo(107);
        clicar(resumo, R.id.menu_fechar);
        assertEquals("Nenhum item para agendar", ShadowToast.getTextOfLatestToast());

        // The lead's address is no longer on the server: saving the completed address says so.
        ResumoOrcamentoActivity lead = abrir(new Intent(RuntimeEnvironment.getApplication(), ResumoOrcamentoActivity.class).putExtra("ORDEM_SERVICO", ordem(108).toString()));
        aguardar(() -> "Não foi possível obter o endereço do lead!".equals(ShadowToast.getTextOfLatestToast()));
        clicar(lead, R.id.menu_fechar);
        // The same text was already shown on open; resetting makes the next assertion prove a new
        // toast came from saving.
        ShadowToast.reset();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.salvarConfigAddress).performClick());
        assertEquals("Não foi possível obter o endereço do lead!", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers

    private JsonObject ordem(int id) {
        // Reads the order as the server holds it now, so assertions see what the screens actually
        // sent.
        return servidor.buscar("ordensServico", "id", id);
    }

    /**
     * Opens the selection by unit id, the way Novo item and the item screen's back do.
     */
    private static SelecaoServicosActivity selecao(int unidadeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelecaoServicosActivity.class).putExtra("UNIDADE_ID", unidadeId);
        return Robolectric.buildActivity(SelecaoServicosActivity.class, intent).setup().get();
    }

    private static GridView icones(SelecaoServicosActivity selecao) {
        GridView grade = selecao.findViewById(R.id.gridview_fragment_selecao_servico);
        // Both counts are needed: the adapter can hold its items before the grid has laid out
        // child views.
        aguardar(() -> grade.getAdapter().getCount() == 2 && grade.getChildCount() == 2);
        return grade;
    }

    /** The item screen as the selection opens it, for an order the service holds. */
    private ItemTipoActivity itemTipo(int ordemId, int itemTipoId) {
        // The item screen adds to whatever order the service holds, so the seed order is put there
        // first; the itemTipo extra carries only the id.
        OrdemServicoService.getInstance().setOrdemServico(new Gson().fromJson(ordem(ordemId), OrdemServico.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemTipoActivity.class)
                .putExtra("itemTipo", "{\"id\":" + itemTipoId + "}").putExtra("UNIDADE_ID", 100);
        ItemTipoActivity tela = Robolectric.buildActivity(ItemTipoActivity.class, intent).setup().get();
        // The services spinner gets its adapter once the item type's data has arrived, which marks
        // the screen as ready.
        aguardar(() -> ((Spinner) tela.findViewById(R.id.listaItemTipoServicos)).getAdapter() != null);
        return tela;
    }

    /** The summary as the pre-quote list opens it, once its requests have answered. */
    private ResumoOrcamentoActivity resumo(int ordemId) {
        // The summary receives the whole order as a JSON string in ORDEM_SERVICO.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResumoOrcamentoActivity.class).putExtra("ORDEM_SERVICO", ordem(ordemId).toString());
        ResumoOrcamentoActivity resumo = abrir(intent);
        // Both private fields are read by reflection and are non-null once the screen's own
        // requests have answered.
        aguardar(() -> campo(resumo, "listaMotivosCancelamento") != null && campo(resumo, "enderecoLeadAPI") != null);
        return resumo;
    }

    private static Dialog cupom(ResumoOrcamentoActivity resumo, String codigo) {
        clicar(resumo, R.id.resumoCupom);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((EditText) dialogo.findViewById(R.id.cupomText)).setText(codigo);
        // The click must be handled; the dialog is returned so callers can check its state after
        // the server answers.
        assertTrue(dialogo.findViewById(R.id.button_Ativar_Cupom).performClick());
        return dialogo;
    }

    /** Like esperar, but lets the main thread's clock run, so layout, dialogs and snackbars happen. */
    private static void aguardar(BooleanSupplier condicao) {
        esperar(() -> {
            // Each round advances the clock by 20 ms so delayed posts run, which idle() alone does
            // not do; the 10-second limit is still esperar's.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condicao.getAsBoolean();
        });
    }

    private static void escolher(Activity tela, int spinner, int posicao) {
        ((Spinner) tela.findViewById(spinner)).setSelection(posicao);
        // 100 ms lets the selection callback posted to the main looper run and update the views
        // that depend on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drags the bar's thumb from its start to that step, as a finger does. */
    private static void arrastar(SeekBar barra, int passo) {
        // Maps a step to the thumb's x inside the padded track. Example: padding 10 each side,
        // width 220, max 10, step 2 gives 10 + 200 * 2 / 10 = 50.
        float x = barra.getPaddingLeft() + (barra.getWidth() - barra.getPaddingLeft() - barra.getPaddingRight()) * passo / (float) barra.getMax();
        long agora = SystemClock.uptimeMillis();
        for (int acao : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN lands at x 0, then MOVE and UP go to x, all at mid-height and with the same
            // timestamp.
            barra.dispatchTouchEvent(MotionEvent.obtain(agora, agora, acao, acao == MotionEvent.ACTION_DOWN ? 0 : x, barra.getHeight() / 2f, 0));
        }
    }

    private static String snackbar(Activity tela) {
        // The snackbar's text view exists only after the snackbar is shown and laid out.
        aguardar(() -> tela.findViewById(android.support.design.R.id.snackbar_text) != null);
        return texto(tela, android.support.design.R.id.snackbar_text);
    }

    private static String texto(Object tela, int id) {
        // Anything that is not an Activity or a Dialog is cast to View, so other types fail with
        // ClassCastException.
        View view = tela instanceof Activity ? ((Activity) tela).findViewById(id) : tela instanceof Dialog ? ((Dialog) tela).findViewById(id) : ((View) tela).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static Object campo(Object objeto, String nome) {
        try {
            // Only fields declared on the object's own class are found, not inherited ones.
            Field campo = objeto.getClass().getDeclaredField(nome);
            campo.setAccessible(true);
            return campo.get(objeto);
        } catch (ReflectiveOperationException e) {
            // Wraps reflection failures so the test fails with the cause attached.
            throw new IllegalStateException(e);
        }
    }
}
