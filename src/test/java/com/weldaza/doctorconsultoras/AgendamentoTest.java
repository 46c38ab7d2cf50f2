/*
 * Robolectric tests of booking an order's services. They cover choosing a day and shift, the
 * summary with its CPF prompt for a new lead, days with no free slots, and slots already taken by
 * other bookings. All tests log in as the consultant first and open activities with an
 * ORDEM_SERVICO_ID extra. They wait on screen state, then check both the views and the records the
 * stub server keeps under "agendamentos", "clientes" and "ordensServico". The current order is
 * held by the OrdemServicoService singleton, which is shared across screens. The helpers fire the
 * calendar's date listener directly and read the latest stored booking.
 */
package com.weldaza.doctorconsultoras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldaza.doctorconsultoras.MVP.views.AgendamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.IdentificacaoClienteActivity;
import com.weldaza.doctorconsultoras.MVP.views.ResumoAgendamentoActivity;
import com.weldaza.doctorconsultoras.MVP.views.SelecaoServicosActivity;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.services.OrdemServicoService;
import com.weldaza.stubapi.ServidorApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AgendamentoTest extends TesteApp {

    @Test
    public void agendaOsGruposDaOrdemEAbreOResumo() {
        logar(CONSULTORA);
        AgendamentoActivity tela = abrirAgendamento(200);
        TextView itens = tela.findViewById(R.id.tvItensParaAgendamento);
        // The list holds the items of the group that is next to book, each followed by a blank
        // line.
        assertEquals("Limpeza de sofá 3 lugares\n\nImpermeabilização de sofá 3 lugares\n\n", itens.getText().toString());
        // With nothing chosen, the calendar opens on tomorrow and both shifts show for that day.
        assertEquals(LocalDate.now().plusDays(1), diaDoCalendario(tela));
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnManha).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnTarde).getVisibility());

        // A day before today is refused with the data_invalida toast.
        escolherDia(tela, LocalDate.now().minusDays(1));
        assertEquals(tela.getString(R.string.data_invalida), ShadowToast.getTextOfLatestToast());

        LocalDate dia = LocalDate.now().plusDays(3);
        // The count is taken before the pick, so the wait ends only on a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        escolherDia(tela, dia);
        esperar(() -> ShadowToast.shownToastCount() > toasts);
        // Booking the morning stores one record for the first group and moves the list to the
        // remaining group.
        clicar(tela, R.id.btnManha);
        esperar(() -> itens.getText().toString().equals("Hidratação de poltrona de couro\n\n"));
        assertEquals("1 agendado", ShadowToast.getTextOfLatestToast());
        JsonObject agendamento = ultimoAgendamento();
        // The date is sent as the local day at midnight: LocalDate's yyyy-MM-dd text followed by
        // T00:00:00.
        assertEquals(dia + "T00:00:00", agendamento.get("data").getAsString());
        assertEquals("08:00:00", agendamento.get("horaInicio").getAsString());
        // The first booking has visitaUnica true; the afternoon booking below has it false.
        assertTrue(agendamento.get("visitaUnica").getAsBoolean());
        // The morning of that day is now taken.
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnManha).getVisibility());
        assertEquals(View.VISIBLE, tela.findViewById(R.id.btnTarde).getVisibility());

        // With this last group booked, no items remain and the summary opens for the same order.
        clicar(tela, R.id.btnTarde);
        Intent resumo = proxima(tela, ResumoAgendamentoActivity.class);
        assertEquals(200, resumo.getIntExtra("ORDEM_SERVICO_ID", 0));
        assertEquals("13:00:00", ultimoAgendamento().get("horaInicio").getAsString());
        assertFalse(ultimoAgendamento().get("visitaUnica").getAsBoolean());

        // The summary lists each visit; the client has a CPF, so none is asked.
        OrdemServicoService.getInstance().setOrdemServico(ServidorApi.GSON.fromJson(servidor.buscar("ordensServico", "id", 200), OrdemServico.class));
        RecyclerView lista = ((Activity) abrir(resumo)).findViewById(R.id.rv_listResumoOrcamento);
        // Waits for laid-out children as well as the adapter count, since linha reads child views.
        esperar(() -> lista.getAdapter().getItemCount() == 2 && lista.getChildCount() == 2);
        // Both rows share the picked day in dd/MM/yyyy; only the shift text differs.
        String data = "|Data: " + dia.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "|Horário: ";
        assertEquals("Serviços: Limpeza de sofá 3 lugares, Impermeabilização de sofá 3 lugares" + data + "Manhã", linha(lista, 0));
        assertEquals("Serviços: Hidratação de poltrona de couro" + data + "Tarde", linha(lista, 1));
        // No dialog means the summary showed no CPF prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void resumoDeUmLeadNovoPedeSeuCpf() {
        // A lead created through the identification form has no CPF. Its summary therefore opens a
        // CPF dialog that refuses bad numbers and, on a good one, writes the CPF to both the
        // client and the order's embedded client.
        logar(CONSULTORA);
        // A new lead, saved with no CPF as the form saves it, and the order the service selection creates for it.
        IdentificacaoClienteActivity identificacao = Robolectric.buildActivity(IdentificacaoClienteActivity.class).setup().get();
        preencherLead(identificacao, "Renata Prado", "01001000");
        abrir(proxima(identificacao, SelecaoServicosActivity.class));
        // Waits for a positive order id, which is set once the order exists.
        esperar(() -> OrdemServicoService.getInstance().getOrdemServico().id > 0);
        int ordem = OrdemServicoService.getInstance().getOrdemServico().id;
        ResumoAgendamentoActivity tela = Robolectric.buildActivity(ResumoAgendamentoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumoAgendamentoActivity.class).putExtra("ORDEM_SERVICO_ID", ordem)).setup().get();
        esperar(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());
        EditText cpf = dialogo.findViewById(R.id.edtCpf_dialog_resumo_agendamento);
        // This number differs from the one accepted below only in its last digit.
        cpf.setText("52998224724");
        assertTrue(dialogo.findViewById(R.id.btnSalvarCPF).performClick());
        esperar(() -> comTexto(tela.getWindow().getDecorView(), "O CPF está inválido") != null);
        assertTrue(dialogo.isShowing());
        // Typed with its dots and dash, it is refused as well.
        cpf.setText("529.982.247-25");
        assertTrue(dialogo.findViewById(R.id.btnSalvarCPF).performClick());
        assertTrue(dialogo.isShowing());

        // The accepted number is typed without punctuation and is stored in the same form.
        cpf.setText("52998224725");
        assertTrue(dialogo.findViewById(R.id.btnSalvarCPF).performClick());
        esperar(() -> !dialogo.isShowing());
        assertEquals("52998224725", servidor.buscar("clientes", "nome", "Renata Prado").get("cpfCnpj").getAsString());
        assertEquals("52998224725", servidor.buscar("ordensServico", "id", ordem).getAsJsonObject("cliente").get("cpfCnpj").getAsString());
    }

    @Test
    public void diaSemHorarioAvisaEOrdemJaAgendadaVaiAoResumo() {
        logar(CONSULTORA);
        // Order 203's unit has no technicians.
        AgendamentoActivity tela = abrirAgendamento(203);
        // The toast alone tells the user, and neither shift button can be tapped.
        assertTrue(ShadowToast.showedToast(tela.getString(R.string.nenhum_horario_disponivel)));
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnManha).getVisibility());
        assertEquals(View.INVISIBLE, tela.findViewById(R.id.btnTarde).getVisibility());

        // Every item of order 201 is booked.
        tela = abrirAgendamento(201);
        // With nothing left to book, the items text shows the pre-quote title and the screen moves
        // straight to the summary.
        assertEquals(tela.getString(R.string.titulo_pre_orcamento), ((TextView) tela.findViewById(R.id.tvItensParaAgendamento)).getText().toString());
        assertEquals(201, proxima(tela, ResumoAgendamentoActivity.class).getIntExtra("ORDEM_SERVICO_ID", 0));
    }

    @Test
    public void outrosAgendamentosMudamODiaERecusamOHorarioTomado() {
        logar(CONSULTORA);
        LocalDate amanha = LocalDate.now().plusDays(1);
        // Two bookings, 08:00 to 12:00 and 13:00 to 17:00, fill both of technician 201's shifts
        // tomorrow.
        agendarTecnico201(amanha, "08:00:00", "12:00:00");
        agendarTecnico201(amanha, "13:00:00", "17:00:00");
        AgendamentoActivity tela = abrirAgendamento(202);
        // The calendar therefore skips to the next free day and says so in a toast naming the full
        // day.
        assertEquals(amanha.plusDays(1), diaDoCalendario(tela));
        assertTrue(ShadowToast.showedToast("Sem horários em " + amanha.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + ": mostrando o próximo dia livre."));

        // Another booking takes the morning shown before the consultant taps it.
        agendarTecnico201(amanha.plusDays(1), "09:00:00", "10:00:00");
        // The count is taken before the tap, because the refused slot must add no booking.
        int agendamentos = servidor.lista("agendamentos").size();
        clicar(tela, R.id.btnManha);
        esperar(() -> comTexto(tela.getWindow().getDecorView(), "Horário indisponível, escolha outro") != null);
        assertEquals(agendamentos, servidor.lista("agendamentos").size());
    }

    private AgendamentoActivity abrirAgendamento(int ordemServicoId) {
        // Starts the activity with the order id and returns once the items text is non-empty,
        // which is taken as the order having loaded.
        AgendamentoActivity tela = Robolectric.buildActivity(AgendamentoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgendamentoActivity.class).putExtra("ORDEM_SERVICO_ID", ordemServicoId)).setup().get();
        esperar(() -> ((TextView) tela.findViewById(R.id.tvItensParaAgendamento)).getText().length() > 0);
        return tela;
    }

    /** Picks a day in the calendar, as a tap on it does. */
    private static void escolherDia(Activity tela, LocalDate dia) {
        CalendarView calendario = tela.findViewById(R.id.cvCalendario);
        // Reads the private mDelegate and mOnDateChangeListener fields by name, so this depends on
        // the CalendarView internals of the Android version Robolectric runs.
        CalendarView.OnDateChangeListener ouvinte = ReflectionHelpers.getField(ReflectionHelpers.getField(calendario, "mDelegate"), "mOnDateChangeListener");
        // The listener takes a zero-based month, so March, month value 3, is passed as 2.
        ouvinte.onSelectedDayChange(calendario, dia.getYear(), dia.getMonthValue() - 1, dia.getDayOfMonth());
    }

    private static LocalDate diaDoCalendario(Activity tela) {
        // getDate is in epoch milliseconds; the system default zone turns it into the calendar's
        // local day.
        return Instant.ofEpochMilli(((CalendarView) tela.findViewById(R.id.cvCalendario)).getDate()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private JsonObject ultimoAgendamento() {
        // Returns the last element of the stub's bookings, taken as the newest.
        return servidor.lista("agendamentos").get(servidor.lista("agendamentos").size() - 1).getAsJsonObject();
    }

    /** A booking of technician 201 (order 202's unit) made by someone else. */
    private void agendarTecnico201(LocalDate dia, String inicio, String fim) {
        // LocalDate prints yyyy-MM-dd, so data has the same form the app sends. An order id of 0
        // and no services make this a booking from outside the order under test.
        JsonElement agendamento = JsonParser.parseString("{\"ordemServicoId\": 0, \"data\": \"" + dia + "T00:00:00\", \"horaInicio\": \"" + inicio
                + "\", \"horaFim\": \"" + fim + "\", \"tecnicosObj\": [{\"id\": 201}], \"servicosObj\": []}");
        servidor.inserir("agendamentos", agendamento.getAsJsonObject());
    }

    private static String linha(RecyclerView lista, int posicao) {
        ViewGroup linha = (ViewGroup) lista.getChildAt(posicao);
        // Joins the services, date and time texts with "|", e.g. "Serviços: ...|Data:
        // dd/MM/yyyy|Horário: Manhã", so one assert checks a whole row.
        return ((TextView) linha.findViewById(R.id.tv_resumo_agendamento_servicos)).getText() + "|"
                + ((TextView) linha.findViewById(R.id.tv_resumo_agendamento_data)).getText() + "|"
                + ((TextView) linha.findViewById(R.id.tv_resumo_agendamento_horario)).getText();
    }
}
