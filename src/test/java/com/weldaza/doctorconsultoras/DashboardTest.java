package com.weldaza.doctorconsultoras;

import android.app.Dialog;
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
import com.weldaza.doctorconsultoras.MVP.views.DashboardActivity;
import com.weldaza.doctorconsultoras.MVP.views.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

import pl.pawelkleczkowski.customgauge.CustomGauge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The dashboard's reports, from the seeded history of December 2026 (today is in its 2nd cycle). */
public class DashboardTest extends TesteApp {
    private final Map<String, JsonArray> guardados = new HashMap<>();

    @Before
    public void apenasHistoricoSemeado() {
        // Orders and bookings other tests add for the same consultant are set aside meanwhile.
        for (String nome : new String[]{"ordensServico", "agendamentos"}) {
            JsonArray semeados = new JsonArray();
            for (JsonElement e : servidor.lista(nome)) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                if (id >= 300 && id < 400) {
                    semeados.add(e);
                }
            }
            guardados.put(nome, servidor.lista(nome));
            servidor.dados.add(nome, semeados);
        }
    }

    @After
    public void restaurarListas() {
        guardados.forEach(servidor.dados::add);
    }

    @Test
    public void relatoriosAoAbrir() {
        View tela = abrirDashboard(CONSULTORA).getWindow().getDecorView();
        assertEquals("Sua comissão é de: R$65.0* | 2º Ciclo de Dezembro", textos(tela, R.id.relatorio_ComissaoContent, R.id.relatorio_ComissaoCiclo));
        // December has 8 quotes: the goal (8) is reached, the gauge pinned at its top.
        assertEquals(7, ((CustomGauge) tela.findViewById(R.id.relatorio_MetasGauge)).getValue());
        assertEquals("8 Orçamentos", textos(tela, R.id.relatorio_MetasGaugeText));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.relatorio_MetasAtingiu).getVisibility());
        assertEquals("8 | 3 | 3 | 2", textos(tela, R.id.relatorio_AtendimentoTotalContent, R.id.relatorio_AtendimentoAgendamentosContent,
                R.id.relatorio_AtendimentoOrcamentosContent, R.id.relatorio_AtendimentoCanceladosContent));
    }

    @Test
    public void outraConsultoraVeSoOsSeusAbaixoDaMeta() {
        // bia.lima attends one order and created another with no attendant; none of ana's count.
        View tela = abrirDashboard("bia.lima").getWindow().getDecorView();
        assertEquals("Sua comissão é de: R$15.0*", textos(tela, R.id.relatorio_ComissaoContent));
        assertEquals(2, ((CustomGauge) tela.findViewById(R.id.relatorio_MetasGauge)).getValue());
        assertEquals("2 Orçamentos", textos(tela, R.id.relatorio_MetasGaugeText));
        assertEquals(View.GONE, tela.findViewById(R.id.relatorio_MetasAtingiu).getVisibility());
        assertEquals("2 | 1 | 1 | 0", textos(tela, R.id.relatorio_AtendimentoTotalContent, R.id.relatorio_AtendimentoAgendamentosContent,
                R.id.relatorio_AtendimentoOrcamentosContent, R.id.relatorio_AtendimentoCanceladosContent));
    }

    @Test
    public void dialogoComissaoPesquisaOutroMesECiclo() {
        DashboardActivity dashboard = abrirDashboard(CONSULTORA);
        clicar(dashboard, R.id.relatorio_ComissaoButton);
        View dialogo = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("2º Ciclo de Dezembro | Comissao: R$65.0*", textos(dialogo, R.id.dialogComissaoTitleInfo, R.id.dialogComissaoTitleValor));
        RecyclerView lista = dialogo.findViewById(R.id.dialogComissaoRecyclerView);
        assertEquals(2, lista.getAdapter().getItemCount());
        assertEquals("Helena Castro | 450.0 | 45.0 | 16/12/2026 | Pago", comissao(lista, 0));
        View parcial = linha(lista, 1);
        assertEquals("Igor Sales | 200.0 | 20.0 | 16/12/2026 | Parcial", comissao(lista, 1));
        assertEquals(dashboard.getResources().getColor(R.color.agendamento_pendente),
                ((CardView) parcial.findViewById(R.id.comissao_CardView)).getCardBackgroundColor().getDefaultColor());

        ((Spinner) dialogo.findViewById(R.id.comissaoSearchMesSpinner)).setSelection(10);
        dialogo.findViewById(R.id.comissaoSearchCiclo1).performClick();
        dialogo.findViewById(R.id.comissaoSearchButton).performClick();
        esperar(() -> textos(dialogo, R.id.dialogComissaoTitleInfo).equals("1º Ciclo de Novembro"));
        assertEquals("Comissão: R$15.0*", textos(dialogo, R.id.dialogComissaoTitleValor));
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals("Rafael Duarte | 150.0 | 15.0 | 08/11/2026 | Pago", comissao(lista, 0));
    }

    @Test
    public void dialogoAtendimentosListaCadaUm() {
        clicar(abrirDashboard(CONSULTORA), R.id.relatorio_AtendimentosButton);
        RecyclerView lista = ShadowDialog.getLatestDialog().findViewById(R.id.dialogAtendimento_RecyclerView);
        assertEquals(8, lista.getAdapter().getItemCount());
        // A booked order: each service with its visit's date.
        assertEquals("Helena Castro | 450.0 | Pago | Limpeza de sofá\nData: 16/12/2026\n\nImpermeabilização de colchão\nData: 17/12/2026\n\n",
                atendimento(lista, 0));
        // An open quote shows the day it was made; a cancelled order keeps its services.
        View orcamento = linha(lista, 2);
        assertEquals("Clara Fontes | 180.0 | Em aberto | Limpeza de tapete", atendimento(lista, 2));
        assertEquals("07-12-2026", textos(orcamento, R.id.atendimento_DataOrcamentoValor));
        assertEquals("Teresa Lopes | 250.0 | Em aberto | Limpeza de sofá", atendimento(lista, 4));
    }

    @Test
    public void graficoDeMetasAbreDoCartaoDeMetas() {
        clicar(abrirDashboard(CONSULTORA), R.id.relatorio_MetasGauge);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        LineChart grafico = dialogo.findViewById(R.id.dialogMetasMonthChart);
        float[][] desenhado = new float[1][];
        grafico.layout(0, 0, 1100, 800);
        grafico.draw(new Canvas() {
            @Override
            public void drawPoints(float[] pontos, Paint paint) {
                desenhado[0] = pontos;
            }
        });
        // One point a month of 2026, x from January to December, y from 0 (bottom) to 8 (top).
        int[] quantidades = {0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 2, 8};
        float[] esperado = new float[24];
        for (int mes = 0; mes < 12; mes++) {
            esperado[2 * mes] = 100 * mes;
            esperado[2 * mes + 1] = 800 - 100 * quantidades[mes];
        }
        assertArrayEquals(esperado, desenhado[0], 0.01f);
    }

    private static DashboardActivity abrirDashboard(String consultora) {
        HomeActivity home = abrirProxima(logar(consultora), HomeActivity.class);
        clicar(home, R.id.homeToolbar_Dashboard);
        DashboardActivity dashboard = abrirProxima(home, DashboardActivity.class);
        esperar(() -> textos(dashboard.getWindow().getDecorView(), R.id.relatorio_AtendimentoTotalContent).length() > 0);
        return dashboard;
    }

    /** A list row as its adapter binds it. */
    private static View linha(RecyclerView lista, int posicao) {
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
            textos.add(((TextView) raiz.findViewById(id)).getText());
        }
        return textos.toString();
    }
}
