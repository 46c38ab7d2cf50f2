/*
 * Robolectric tests of the client screens: searching existing clients, creating a lead with a
 * geocoded address, the pre-quote lists of addresses and recent orders, and adding, editing and
 * deleting addresses. Before each test the internal notifications are cleared, the consultant logs
 * in, and the intents the login started are drained, so each test sees only the intents it starts
 * itself. Screens are opened by intents that carry client ids. Checks read both the views, through
 * row layout and "|"-joined texts, and the records the stub server keeps under "clientes" and
 * "enderecos".
 */
package com.weldaza.doctorconsultoras;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldaza.doctorconsultoras.MVP.views.CadastroEnderecoActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.MVP.views.LoaderFullscreenActivity;
import com.weldaza.doctorconsultoras.MVP.views.PreOrcamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.notificacoes.GerenciadorNotificacoesInternas;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Client search, lead, pre-quote and addresses. Each test works on its own seeded client. */
@Config(qualifiers = "w360dp-h640dp")
public class ClienteTest extends TesteApp {

    @Before
    public void entrar() {
        // The notifications are held by a singleton, so clearing them keeps one test's
        // notifications from showing in the next.
        GerenciadorNotificacoesInternas.getInstance().limparNotificacoesInternas();
        Activity autenticador = logar(CONSULTORA);
        // Each proximaIntent call takes one started intent; looping until null drains the ones the
        // login started.
        while (proximaIntent(autenticador) != null) {
            // Home, opened by the login, is not part of these jobs.
        }
    }

    @Test
    public void buscaMostraClientesMascaradosEAbrePreOrcamento() {
        // Searches by name, by phone and by a partial email, checking the masking, the row tap and
        // the empty state.
        IdentificacaoClienteActivity tela = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        RecyclerView lista = tela.findViewById(R.id.rv_cliente_existente);

        buscar(tela, "carla", "", "");
        assertEquals(1, lista.getAdapter().getItemCount());
        // CPF and email are cut to their first six characters plus "...", e.g. an email starting
        // "carla." shows as "carla....".
        assertEquals("Carla Mendes|529982...|carla....", textos(linha(lista, 0), R.id.tv_nome, R.id.tv_cpfcnpj, R.id.tv_email));

        // The phone alone, typed with its mask, finds client 2.
        buscar(tela, "", "", "(21) 99876-5432");
        assertEquals("João Pereira Lima|153509...|joao.l...", textos(linha(lista, 0), R.id.tv_nome, R.id.tv_cpfcnpj, R.id.tv_email));
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.textView_sem_resultados).getVisibility());
        assertTrue(linha(lista, 0).performClick());
        // Tapping the row opens the pre-quote with that client's id as CLIENTE_EXISTENTE_ID.
        assertEquals(2, proxima(tela, PreOrcamentoActivity.class).getIntExtra("CLIENTE_EXISTENTE_ID", 0));

        // "ninguem@" matches no email, so the list empties and the no-results text shows.
        buscar(tela, "", "ninguem@", "");
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.textView_sem_resultados).getVisibility());
    }

    @Test
    public void leadSalvaEnderecoGeocodificadoEAbreSelecaoDeServicos() {
        IdentificacaoClienteActivity tela = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        // CEP 20040002 is geocoded, so the lead gets an address and an order, and service
        // selection opens with the city's IBGE code.
        preencherLead(tela, "Patrícia Gomes Ribeiro", "20040002");

        Intent selecao = proxima(tela, SelecaoServicosActivity.class);
        assertEquals("3304557", selecao.getStringExtra("CODIGO_IBGE"));
        JsonObject lead = servidor.buscar("clientes", "nome", "Patrícia Gomes Ribeiro");
        assertTrue(lead.get("lead").getAsBoolean());
        assertTrue(lead.get("email").getAsString().endsWith("@consultores.example"));
        JsonObject endereco = servidor.buscar("enderecos", "clienteId", lead.get("id").getAsInt());
        // Fields are joined by campos in the order listed; numero holds the text "Sem Dados".
        assertEquals("Avenida Rio Branco|Centro|Rio de Janeiro|RJ|Sem Dados|-22.9035|-43.177",
                campos(endereco, "logradouro", "bairro", "cidade", "estado", "numero", "latitude", "longitude"));
        // The order held by OrdemServicoService points at the new lead and its new address.
        OrdemServico os = OrdemServicoService.getInstance().getOrdemServico();
        assertEquals(lead.get("id").getAsInt(), os.getClienteId());
        assertEquals(endereco.get("id").getAsInt(), os.getEnderecoClienteId());

        // Orders (which carry their client) still read after the lead's Cliente reply.
        RecyclerView ordens = abrirPreOrcamento(1).findViewById(R.id.rv_lista_pre_orcamento_ordem_servico_fragment);
        esperar(() -> ordens.getAdapter().getItemCount() == 1);
    }

    @Test
    public void leadRecusadoOuSemEnderecoNaoSegueParaOrcamento() {
        IdentificacaoClienteActivity tela = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        // The client count is taken first, because a refused lead must add no record.
        int clientes = servidor.lista("clientes").size();

        // A blank name is refused with the preenchimento_incorreto message.
        preencherLead(tela, " ", "01001000");
        esperar(() -> comTexto(tela.getWindow().getDecorView(), tela.getString(R.string.preenchimento_incorreto)) != null);
        assertEquals(clientes, servidor.lista("clientes").size());

        // An empty CEP still saves the client, which is found by name below. It also opens the
        // loader, which shows a toast and finishes without saving an address.
        preencherLead(tela, "Sérgio Mendes", "");
        Activity loader = abrir(proxima(tela, LoaderFullscreenActivity.class));
        esperar(() -> "O CEP digitado não é um CEP válido".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loader.isFinishing());
        assertNull(servidor.buscar("enderecos", "clienteId", servidor.buscar("clientes", "nome", "Sérgio Mendes").get("id").getAsInt()));

        // A CEP the geocoder can't place: the lead stays without an address and the view says so.
        preencherLead(tela, "Luana Ferreira", "13098899");
        esperar(() -> comTexto(tela.getWindow().getDecorView(), "Não foi possível obter Latitude e Longitude do lead") != null);
        assertNull(servidor.buscar("enderecos", "clienteId", servidor.buscar("clientes", "nome", "Luana Ferreira").get("id").getAsInt()));
        // iniciou skips loader intents, so only a start of service selection would count.
        assertFalse(iniciou(tela, SelecaoServicosActivity.class));
    }

    @Test
    public void leadDeCepDesconhecidoFicaSemEndereco() {
        IdentificacaoClienteActivity tela = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        // An unknown CEP saves the lead but leaves it with no address, the same outcome as a CEP
        // that cannot be placed.
        preencherLead(tela, "Otília Barros", "99999999");
        esperar(() -> comTexto(tela.getWindow().getDecorView(), "Não foi possível obter Latitude e Longitude do lead") != null);
        assertNull(servidor.buscar("enderecos", "clienteId", servidor.buscar("clientes", "nome", "Otília Barros").get("id").getAsInt()));
    }

    @Test
    public void preOrcamentoMostraEnderecosEOrdensAtivosSobSeusTitulos() {
        PreOrcamentoActivity tela = abrirPreOrcamento(1);
        RecyclerView enderecos = tela.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        RecyclerView ordens = tela.findViewById(R.id.rv_lista_pre_orcamento_ordem_servico_fragment);
        // Both lists load asynchronously, so the wait needs two addresses and one order before any
        // rows are read.
        esperar(() -> enderecos.getAdapter().getItemCount() == 2 && ordens.getAdapter().getItemCount() == 1);

        assertTrue(comTexto(tela.findViewById(R.id.header_pre_orcamento_endereco_fragment_container), "Endereços") != null);
        assertTrue(comTexto(tela.findViewById(R.id.header_pre_orcamento_os_recente_fragment_container), "OSs recentes") != null);
        int[] endereco = {R.id.tv_titulo_pre_orcamento_endereco, R.id.tv_descricao_pre_orcamento_endereco, R.id.tv_preferencial_pre_orcamento_endereco};
        // Address rows show the CEP, the description and the preferred flag as Sim or Não.
        assertEquals("01001000|Casa|Sim", textos(linha(enderecos, 0), endereco));
        assertEquals("01310100|Escritório|Não", textos(linha(enderecos, 1), endereco));
        // Order rows show the position, the protocol, the creation date as dd-MM-yyyy and the
        // final value as a decimal, e.g. 350.0.
        assertEquals("1|OS-2026-000001|20-11-2026|350.0", textos(linha(ordens, 0), R.id.tv_posicao_pre_orcamento_ordem_servico,
                R.id.tv_protocolo_pre_orcamento_ordem_servico, R.id.tv_data_criacao_pre_orcamento_ordem_servico, R.id.tv_valor_final_pre_orcamento_ordem_servico));

        // Tapping an address opens service selection with its IBGE code and sets it as the held
        // order's address, id 2 here.
        assertTrue(linha(enderecos, 1).performClick());
        assertEquals("3550308", proxima(tela, SelecaoServicosActivity.class).getStringExtra("CODIGO_IBGE"));
        assertEquals(2, OrdemServicoService.getInstance().getOrdemServico().getEnderecoClienteId());

        RecyclerView ordens200 = abrirPreOrcamento(200).findViewById(R.id.rv_lista_pre_orcamento_ordem_servico_fragment);
        // Client 200 has three recent orders, and position 1 is protocol OS-000200.
        esperar(() -> ordens200.getAdapter().getItemCount() == 3);
        assertEquals("1|OS-000200|14-12-2026", textos(linha(ordens200, 0), R.id.tv_posicao_pre_orcamento_ordem_servico,
                R.id.tv_protocolo_pre_orcamento_ordem_servico, R.id.tv_data_criacao_pre_orcamento_ordem_servico));

        PreOrcamentoActivity vazia = abrirPreOrcamento(5);
        // Client 5 has neither addresses nor orders, so both empty-state texts show.
        esperar(() -> vazia.findViewById(R.id.semEnderecoText).getVisibility() == View.VISIBLE
                && vazia.findViewById(R.id.semOrdemServicoText).getVisibility() == View.VISIBLE);
        assertEquals(vazia.getString(R.string.sem_endereco_cadastrado_text), ((TextView) vazia.findViewById(R.id.semEnderecoText)).getText().toString());
        assertEquals(vazia.getString(R.string.sem_ordem_servico_text), ((TextView) vazia.findViewById(R.id.semOrdemServicoText)).getText().toString());

        // A server refusing the lists (it no longer knows the session) is told, not taken for lists.
        servidor.tokens.clear();
        abrirPreOrcamento(1);
        esperar(() -> vazia.getString(R.string.response401).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void novoEnderecoPesquisaCepSalvaEVoltaAoPreOrcamentoDoCliente() {
        PreOrcamentoActivity pre = abrirPreOrcamento(4);
        // Opens the address form for client 4, whose pre-quote lists no addresses before this
        // save.
        clicar(pre, R.id.pre_orcamento_CriarEndereco);
        CadastroEnderecoActivity cadastro = abrir(proxima(pre, CadastroEnderecoActivity.class));

        // Saving before any CEP search is refused.
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);
        assertEquals("É necessário a pesquisa do CEP", ShadowToast.getTextOfLatestToast());

        pesquisarCep(cadastro, "01310100");
        assertEquals("Avenida Paulista|Bela Vista|São Paulo|SP", textos(cadastro.getWindow().getDecorView(), R.id.cadastroEnderecoLogradouro,
                R.id.cadastroEnderecoBairro, R.id.cadastroEnderecoCidade, R.id.cadastroEnderecoEstado));
        // A successful search fills the address fields and locks them.
        assertFalse(cadastro.findViewById(R.id.cadastroEnderecoLogradouro).isEnabled());
        // A CEP typed over the searched one needs its own search.
        digitar(cadastro, R.id.cadastroEnderecoCEP, "20040002");
        // ShadowToast.reset clears the recorded toasts, so the assert reads the toast from this
        // save and not the earlier identical one.
        ShadowToast.reset();
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);
        assertEquals("É necessário a pesquisa do CEP", ShadowToast.getTextOfLatestToast());
        pesquisarCep(cadastro, "01310100");
        digitar(cadastro, R.id.cadastroEnderecoNumero, "2200");
        digitar(cadastro, R.id.cadastroEnderecoDescricao, "Apartamento");
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);

        PreOrcamentoActivity volta = abrir(proxima(cadastro, PreOrcamentoActivity.class));
        JsonObject salvo = servidor.buscar("enderecos", "clienteId", 4);
        // The IBGE code and the coordinates come from the search; the description and the number
        // come from the typed fields.
        assertEquals("Apartamento|2200|3550308|-23.5614|-46.6559", campos(salvo, "descricao", "numero", "codigoIbge", "latitude", "longitude"));
        RecyclerView enderecos = volta.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        esperar(() -> enderecos.getAdapter().getItemCount() == 1);
        assertEquals("01310100|Apartamento", textos(linha(enderecos, 0), R.id.tv_titulo_pre_orcamento_endereco, R.id.tv_descricao_pre_orcamento_endereco));

        // Back on the pre-quote, the next address still goes to the same client.
        clicar(volta, R.id.pre_orcamento_CriarEndereco);
        // The new form again receives client 4, as ENDERECO_CLIENTE_ID.
        assertEquals(4, proxima(volta, CadastroEnderecoActivity.class).getIntExtra("ENDERECO_CLIENTE_ID", 0));
    }

    @Test
    public void editarEnderecoAbrePreenchidoEGravaAlteracao() {
        PreOrcamentoActivity pre = abrirPreOrcamento(2);
        RecyclerView enderecos = pre.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        // Client 2 has one address, record id 4, which is opened through its edit icon.
        esperar(() -> enderecos.getAdapter().getItemCount() == 1);
        assertTrue(linha(enderecos, 0).findViewById(R.id.iv_editar_pre_orcamento_endereco).performClick());
        CadastroEnderecoActivity cadastro = abrir(proxima(pre, CadastroEnderecoActivity.class));

        assertEquals("Alteração no endereço", cadastro.getSupportActionBar().getTitle().toString());
        // The form opens filled from the stored address.
        assertEquals("Casa|20040002|Avenida Rio Branco|156|Sala 1203", textos(cadastro.getWindow().getDecorView(), R.id.cadastroEnderecoDescricao,
                R.id.cadastroEnderecoCEP, R.id.cadastroEnderecoLogradouro, R.id.cadastroEnderecoNumero, R.id.cadastroEnderecoComplemento));
        // The CEP is searched again, because saving needs a search.
        pesquisarCep(cadastro, "20040002");
        digitar(cadastro, R.id.cadastroEnderecoNumero, "180");
        digitar(cadastro, R.id.cadastroEnderecoDescricao, "Consultório");
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);

        PreOrcamentoActivity volta = abrir(proxima(cadastro, PreOrcamentoActivity.class));
        assertEquals("Endereço atualizado com sucesso!", ShadowToast.getTextOfLatestToast());
        // Record 4 is updated in place and keeps client 2.
        assertEquals("2|Consultório|180|3304557", campos(servidor.buscar("enderecos", "id", 4), "clienteId", "descricao", "numero", "codigoIbge"));
        RecyclerView lista = volta.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        esperar(() -> lista.getAdapter().getItemCount() == 1);
        assertEquals("Consultório", textos(linha(lista, 0), R.id.tv_descricao_pre_orcamento_endereco));
    }

    @Test
    public void excluirEnderecoPeloPopupRecarregaSemEle() {
        PreOrcamentoActivity pre = abrirPreOrcamento(3);
        RecyclerView enderecos = pre.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        esperar(() -> enderecos.getAdapter().getItemCount() == 2);

        // A long press opens the row's popup, whose first item deletes the address.
        assertTrue(linha(enderecos, 0).performLongClick());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric's shadow exposes the menu listener, so the item is fired directly rather
        // than through the popup view.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));

        esperar(() -> enderecos.getAdapter().getItemCount() == 1);
        // The record stays on the stub with a dataExclusao field and is left out of the list.
        assertTrue(servidor.buscar("enderecos", "id", 5).has("dataExclusao"));
        assertEquals("Casa da mãe", textos(linha(enderecos, 0), R.id.tv_descricao_pre_orcamento_endereco));

        // The last one: the message shows and nothing is left to tap.
        assertTrue(linha(enderecos, 0).performLongClick());
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        esperar(() -> pre.findViewById(R.id.semEnderecoText).getVisibility() == View.VISIBLE);
        // With no rows laid out, getChildAt returns null.
        assertNull(linha(enderecos, 0));
    }

    @Test
    public void cepMalFormadoERecusadoECepForaDaTabelaGravaEnderecoDigitadoQueNaoSegueParaServicos() {
        PreOrcamentoActivity pre = abrirPreOrcamento(201);
        clicar(pre, R.id.pre_orcamento_CriarEndereco);
        CadastroEnderecoActivity cadastro = abrir(proxima(pre, CadastroEnderecoActivity.class));

        // Searching with an empty CEP leaves the field editable.
        clicar(cadastro, R.id.cadastroEnderecoBuscarPorCEP);
        assertTrue(cadastro.findViewById(R.id.cadastroEnderecoCEP).isEnabled());
        // A four-digit CEP gives the lookup-failure toast.
        digitar(cadastro, R.id.cadastroEnderecoCEP, "0100");
        clicar(cadastro, R.id.cadastroEnderecoBuscarPorCEP);
        esperar(() -> "Não foi possível obter um endereço através do CEP informado.".equals(ShadowToast.getTextOfLatestToast()));

        // An unknown CEP clears the address fields and leaves them editable for typing.
        pesquisarCep(cadastro, "99999999");
        assertEquals("CEP não encontrado", ShadowToast.getTextOfLatestToast());
        assertEquals("", textos(cadastro.getWindow().getDecorView(), R.id.cadastroEnderecoLogradouro));
        assertTrue(cadastro.findViewById(R.id.cadastroEnderecoLogradouro).isEnabled());
        // Saving with the address fields empty is refused.
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);
        esperar(() -> comTexto(cadastro.getWindow().getDecorView(), "As informações não foram preenchidas corretamente!") != null);

        // Typed by hand, the address has no IBGE code: it is saved and listed, but can't go on to the services.
        digitar(cadastro, R.id.cadastroEnderecoLogradouro, "Rua Nova Esperança");
        digitar(cadastro, R.id.cadastroEnderecoNumero, "10");
        digitar(cadastro, R.id.cadastroEnderecoBairro, "Jardim Sol");
        digitar(cadastro, R.id.cadastroEnderecoCidade, "Campinas");
        digitar(cadastro, R.id.cadastroEnderecoEstado, "SP");
        clicar(cadastro, R.id.cadastroEnderecoSalvarButton);
        PreOrcamentoActivity volta = abrir(proxima(cadastro, PreOrcamentoActivity.class));
        assertEquals("Endereço salvo com sucesso!", ShadowToast.getTextOfLatestToast());
        RecyclerView enderecos = volta.findViewById(R.id.rv_listPreOrcamentoEnderecoFragment);
        esperar(() -> enderecos.getAdapter().getItemCount() == 1);
        // Tapping a typed address that has no IBGE code shows the invalid-address toast and starts
        // nothing.
        assertTrue(linha(enderecos, 0).performClick());
        assertEquals("Endereço inválido! Por Favor, altere o endereço antes de continuar", ShadowToast.getTextOfLatestToast());
        assertFalse(iniciou(volta, SelecaoServicosActivity.class));
    }

    // ------------------------------------------------------------------ helpers

    private static void buscar(IdentificacaoClienteActivity tela, String nome, String email, String telefone) {
        digitar(tela, R.id.edtNome, nome);
        digitar(tela, R.id.edtEmail, email);
        digitar(tela, R.id.edtTelefone, telefone);
        clicar(tela, R.id.btn_identificacao_cliente_pesquisar);
        // Types all three filters, even the empty ones. The name field being enabled again is
        // taken as the search having ended.
        esperar(() -> tela.findViewById(R.id.edtNome).isEnabled());
    }

    private static void pesquisarCep(CadastroEnderecoActivity tela, String cep) {
        digitar(tela, R.id.cadastroEnderecoCEP, cep);
        clicar(tela, R.id.cadastroEnderecoBuscarPorCEP);
        // Returns once the CEP loader is no longer visible, whether the search succeeded or
        // failed.
        esperar(() -> tela.findViewById(R.id.pesquisaCEPLoader).getVisibility() != View.VISIBLE);
    }

    private static PreOrcamentoActivity abrirPreOrcamento(int clienteId) {
        // Builds the intent from the package and class name and opens it with the client id as
        // CLIENTE_EXISTENTE_ID.
        Intent intent = new Intent().setClassName("com.weldaza.doctorconsultoras", PreOrcamentoActivity.class.getName());
        return abrir(intent.putExtra("CLIENTE_EXISTENTE_ID", clienteId));
    }

    private static boolean iniciou(Activity origem, Class<?> tipo) {
        // Consumes started intents up to the first one that is not the loader; null or any other
        // class gives false.
        Intent intent = semLoader(origem);
        return intent != null && intent.getComponent().getClassName().equals(tipo.getName());
    }

    private static Intent semLoader(Activity origem) {
        Intent intent;
        do {
            intent = proximaIntent(origem);
        } while (intent != null && intent.getComponent().getClassName().equals(LoaderFullscreenActivity.class.getName()));
        return intent;
    }

    /** Row i of a list, after laying the list out. */
    private static View linha(RecyclerView lista, int i) {
        // Measuring at exactly 1080 by 4000 pixels and then laying out makes the RecyclerView
        // create its visible rows. Rows past 4000 pixels would not be created, and any absent
        // position gives null.
        lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 1080, 4000);
        return lista.getChildAt(i);
    }

    private static String textos(View raiz, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // No separator goes before the first value, e.g. the texts Casa and 156 give
            // "Casa|156", and a single empty text gives "". An empty first text also drops the
            // separator before the second value.
            s.append(s.length() > 0 ? "|" : "").append(((TextView) raiz.findViewById(id)).getText());
        }
        return s.toString();
    }

    private static String campos(JsonObject registro, String... nomes) {
        StringBuilder s = new StringBuilder();
        for (String nome : nomes) {
            // JsonObject.get returns null for an absent field, so getAsString then throws
            // NullPointerException.
            s.append(s.length() > 0 ? "|" : "").append(registro.get(nome).getAsString());
        }
        return s.toString();
    }
}
