/*
 * Tests the dashboard's opening reports and its commission, visits and goals dialogs against a
 * fixed slice of seeded history. Before each test, the orders and bookings lists on servidor are
 * replaced by the seed file's entries with ids 300 to 399. Their dates are shifted so December
 * lands in the current month and November in the month the commission dialog searches. After each
 * test the saved lists are put back. Expected texts are built with the same date helpers, so the
 * assertions hold on any day the tests run.
 */
package com.weldaza.doctorconsultoras;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldaza.doctorconsultoras.MVP.views.DashboardActivity;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;
import com.weldaza.doctorconsultoras.utils.DataUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dashboard's reports, from the seeded history (ids 300-399, September to December 2026) moved to today. */
public class DashboardTest extends TesteApp {
    /**
     * Read once when the class loads, so every expected cycle and moved date shares one today.
     */
    private static final LocalDate HOJE = LocalDate.now();
    private static final YearMonth ESTE_MES = YearMonth.from(HOJE);
    /** The month the commission dialog searches (of this year, as it does): the one before, February in January. */
    private static final YearMonth PESQUISADO = ESTE_MES.getMonthValue() == 1 ? ESTE_MES.plusMonths(1) : ESTE_MES.minusMonths(1);
    /**
     * Days 1 to 15 are the first cycle and day 16 on the second. On day 20 of a March this reads
     * 2º Ciclo de, followed by the name DataUtils gives "03".
     */
    private static final String CICLO = (HOJE.getDayOfMonth() < 16 ? "1º" : "2º") + " Ciclo de " + nome(ESTE_MES);
    /**
     * Each list held before the seeded slice replaced it, keyed by list name, for restaurarListas
     * to put back.
     */
    private final Map<String, JsonArray> guardados = new HashMap<>();

    @Before
    public void apenasHistoricoSemeado() throws Exception {
        // Read from the seed file: orders and bookings other tests add are set aside meanwhile.
        JsonObject semente = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/dados.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        // Both lists get the same id filter and date shift.
        for (String nome : new String[]{"ordensServico", "agendamentos"}) {
            JsonArray semeados = new JsonArray();
            for (JsonElement e : semente.getAsJsonArray(nome)) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                // Only the 300-399 block is kept, so the reports see exactly the history the
                // expected totals were worked out from.
                if (id < 300 || id >= 400) {
                    continue;
                }
                JsonObject copia = e.getAsJsonObject();
                // Creation and deletion dates move as plain days. Only a booking's data field gets
                // the cycle swap.
                for (String campo : new String[]{"dataCriacao", "dataExclusao", "data"}) {
                    if (copia.has(campo) && !copia.get(campo).isJsonNull()) {
                        String data = copia.get(campo).getAsString();
                        // The first ten characters, the yyyy-MM-dd part, are replaced; the time
                        // suffix is kept as seeded.
                        copia.addProperty(campo, mover(data, campo.equals("data")) + data.substring(10));
                    }
                }
                semeados.add(copia);
            }
            // Saved before the seeded array is added under the same name, which replaces the
            // current list.
            guardados.put(nome, servidor.lista(nome));
            servidor.dados.add(nome, semeados);
        }
    }

    @After
    public void restaurarListas() {
        // Adding each saved array back under its name replaces the seeded list, so later tests see
        // the entries other tests had added.
        guardados.forEach(servidor.dados::add);
    }

    @Test
    public void relatoriosAoAbrir() {
        // This month has 8 quotes: the goal (8) is reached.
        assertEquals("Sua comissão é de: R$65.0* | " + CICLO + " | 8 Orçamentos | 8 | 3 | 3 | 2 | " + View.VISIBLE, relatorios(CONSULTORA));
    }

    @Test
    public void outraConsultoraVeSoOsSeusAbaixoDaMeta() {
        // bia.lima attends two orders; none of ana's count.
        assertEquals("Sua comissão é de: R$15.0* | " + CICLO + " | 2 Orçamentos | 2 | 1 | 1 | 0 | " + View.GONE, relatorios("bia.lima"));
    }

    @Test
    public void dialogoComissaoPesquisaOutroMesECiclo() {
        DashboardActivity dashboard = abrirDashboard(CONSULTORA);
        clicar(dashboard, R.id.relatorio_ComissaoButton);
        View dialogo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(CICLO + " | Comissao: R$65.0*", textos(dialogo, R.id.dialogComissaoTitleInfo, R.id.dialogComissaoTitleValor));
        RecyclerView lista = dialogo.findViewById(R.id.dialogComissaoRecyclerView);
        // Two of the seeded commissions fall in the current cycle.
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Helena Castro | 450.0 | 45.0 | " + dia("2026-12-16") + " | Pago", comissao(lista, 0));
        View parcial = linha(lista, 1);
        assertEquals("Igor Sales | 200.0 | 20.0 | " + dia("2026-12-16") + " | Parcial", comissao(lista, 1));
        // A partially paid commission's card takes the agendamento_pendente colour.
        assertEquals(dashboard.getResources().getColor(R.color.agendamento_pendente),
                ((CardView) parcial.findViewById(R.id.comissao_CardView)).getCardBackgroundColor().getDefaultColor());

        ((Spinner) dialogo.findViewById(R.id.comissaoSearchMesSpinner)).setSelection(PESQUISADO.getMonthValue() - 1);
        // The month spinner is zero-based, so month m is index m - 1; November, for instance, is
        // index 10.
        dialogo.findViewById(R.id.comissaoSearchCiclo1).performClick();
        dialogo.findViewById(R.id.comissaoSearchButton).performClick();
        // The search answers asynchronously. Waiting for the title to name the searched cycle
        // ensures the total and list checked below are the new ones.
        esperar(() -> textos(dialogo, R.id.dialogComissaoTitleInfo).equals("1º Ciclo de " + nome(PESQUISADO)));
        assertEquals("Comissão: R$15.0*", textos(dialogo, R.id.dialogComissaoTitleValor));
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Rafael Duarte | 150.0 | 15.0 | " + dia("2026-11-08") + " | Pago", comissao(lista, 0));
    }

    @Test
    public void dialogoAtendimentosListaCadaUm() {
        clicar(abrirDashboard(CONSULTORA), R.id.relatorio_AtendimentosButton);
        RecyclerView lista = ShadowDialog.getLatestDialog().findViewById(R.id.dialogAtendimento_RecyclerView);
        // All eight of this month's orders are listed, whatever their state.
        assertEquals(8, lista.getAdapter().getItemCount());
        // A booked order: each service with its visit's date.
        assertEquals("Helena Castro | 450.0 | Pago | Limpeza de sofá\nData: " + dia("2026-12-16")
                + "\n\nImpermeabilização de colchão\nData: " + dia("2026-12-17") + "\n\n",
                atendimento(lista, 0));
        // An open quote shows the day it was made; a cancelled order keeps its services.
        View orcamento = linha(lista, 2);
        assertEquals("Clara Fontes | 180.0 | Em aberto | Limpeza de tapete", atendimento(lista, 2));
        assertEquals(mover("2026-12-07", false).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                textos(orcamento, R.id.atendimento_DataOrcamentoValor));
        assertEquals("Teresa Lopes | 250.0 | Em aberto | Limpeza de sofá", atendimento(lista, 4));
        // A booked row's holder, reused for a quote, shows the quote's date again.
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(holder, 0);
        lista.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.atendimento_DataOrcamentoValor).getVisibility());
    }

    @Test
    public void comissaoRecusadaAbreODialogoSemTotal() {
        HomeActivity home = abrirProxima(logar(CONSULTORA), HomeActivity.class);
        clicar(home, R.id.homeToolbar_Dashboard);
        // The tokens are copied so the finally block can restore them. They are cleared only after
        // login, so only the dashboard's own requests are refused.
        Map<String, JsonObject> tokens = new HashMap<>(servidor.tokens);
        servidor.tokens.clear();
        try {
            DashboardActivity dashboard = abrirProxima(home, DashboardActivity.class);
            esperar(() -> "Não foi possível obter o relatório de comissão.".equals(ShadowToast.getTextOfLatestToast()));
            clicar(dashboard, R.id.relatorio_ComissaoButton);
            // The commission dialog still opens after its report failed.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            servidor.tokens.putAll(tokens);
        }
    }

    @Test
    public void graficoDeMetasAbreDoCartaoDeMetas() {
        clicar(abrirDashboard(CONSULTORA), R.id.relatorio_MetasGauge);
        LineChart grafico = ShadowDialog.getLatestDialog().findViewById(R.id.dialogMetasMonthChart);
        int[] pontos = new int[1];
        // Without a layout the chart has no size and draws nothing.
        grafico.layout(0, 0, 100, 100);
        grafico.draw(new Canvas() {
            @Override
            public void drawPoints(float[] desenhados, Paint paint) {
                // Points arrive as x, y pairs, so half the array length is the point count. A
                // later drawPoints call would overwrite an earlier count.
                pontos[0] = desenhados.length / 2;
            }
        });
        // One point a month of this year, January to this month.
        assertEquals(ESTE_MES.getMonthValue(), pontos[0]);
    }

    /** A seeded day moved: December to this month (its bookings' cycles swapped when today is in the 1st),
     * November to PESQUISADO, the others before this month. */
    private static LocalDate mover(String semeado, boolean agendamento) {
        LocalDate dia = LocalDate.parse(semeado.substring(0, 10));
        int d = dia.getDayOfMonth();
        // When today is in the first cycle, December bookings swap halves. A seeded day 16 becomes
        // day 1 and day 7 becomes day 22, so the bookings seeded in the second cycle fall in
        // today's cycle.
        if (agendamento && dia.getMonthValue() == 12 && HOJE.getDayOfMonth() < 16) {
            d = d < 16 ? d + 15 : d - 15;
        }
        // The month comes from mes; the day number is kept, or swapped as above.
        return mes(dia.getMonthValue()).atDay(d);
    }

    private static YearMonth mes(int semeado) {
        // November goes to PESQUISADO. Any other month m goes back 12 - m months: December stays
        // in ESTE_MES, October moves two months back and September three.
        return semeado == 11 ? PESQUISADO : ESTE_MES.minusMonths(12 - semeado);
    }

    /** A seeded booking's day, moved, as the reports write it. */
    private static String dia(String semeado) {
        // Always moved with the swap, like a booking's data field, and formatted dd/MM/yyyy as the
        // report rows show it.
        return mover(semeado, true).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    private static String nome(YearMonth mes) {
        // The month is passed as two digits, so 3 becomes "03".
        return DataUtils.getMonthName(String.format("%02d", mes.getMonthValue()));
    }

    /** What the dashboard shows on opening: commission, cycle, goal, the four totals and whether the goal is reached. */
    private static String relatorios(String consultora) {
        View tela = abrirDashboard(consultora).getWindow().getDecorView();
        // The visibility is appended as its int (View.VISIBLE is 0, View.GONE is 8), matching the
        // constant the tests concatenate into the expected string.
        return textos(tela, R.id.relatorio_ComissaoContent, R.id.relatorio_ComissaoCiclo, R.id.relatorio_MetasGaugeText, R.id.relatorio_AtendimentoTotalContent,
                R.id.relatorio_AtendimentoAgendamentosContent, R.id.relatorio_AtendimentoOrcamentosContent, R.id.relatorio_AtendimentoCanceladosContent)
                + " | " + tela.findViewById(R.id.relatorio_MetasAtingiu).getVisibility();
    }

    private static DashboardActivity abrirDashboard(String consultora) {
        HomeActivity home = abrirProxima(logar(consultora), HomeActivity.class);
        clicar(home, R.id.homeToolbar_Dashboard);
        DashboardActivity dashboard = abrirProxima(home, DashboardActivity.class);
        // The dashboard opens before its reports arrive. A non-empty total means the visits report
        // has been answered.
        esperar(() -> textos(dashboard.getWindow().getDecorView(), R.id.relatorio_AtendimentoTotalContent).length() > 0);
        return dashboard;
    }

    /** A list row as its adapter binds it. */
    private static View linha(RecyclerView lista, int posicao) {
        // Every call builds a new holder with view type 0, so rows checked in turn never share
        // state.
        RecyclerView.ViewHolder holder = lista.getAdapter().createViewHolder(lista, 0);
        lista.getAdapter().bindViewHolder(holder, posicao);
        return holder.itemView;
    }

    private static String comissao(RecyclerView lista, int posicao) {
        return textos(linha(lista, posicao), R.id.comissao_NomeValue, R.id.comissao_ValorFinalValue, R.id.comissao_ComissaoValue,
                R.id.comissao_DataAgendamentoValue, R.id.comissao_PagamentoStatusValue);
    }

    private static String atendimento(RecyclerView lista, int posicao) {
        return textos(linha(lista, posicao), R.id.atendimento_NomeValor, R.id.atendimento_ValorFinalValor,
                R.id.atendimento_PagamentosStatusValor, R.id.atendimento_ServicosValor);
    }

    private static String textos(View raiz, int... ids) {
        StringJoiner textos = new StringJoiner(" | ");
        for (int id : ids) {
            // Each id must name a TextView under raiz; the texts are joined with " | " in the
            // order of ids.
            textos.add(((TextView) raiz.findViewById(id)).getText());
        }
        return textos.toString();
    }
}
