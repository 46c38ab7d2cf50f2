/*
 * Shows a consultant's commission, goal and attendance reports on three dashboard cards, and each
 * card opens a full-screen dialog with details. Loading runs as a chain: onCreate asks the
 * presenter for today's commission, onSucessfulComissao then requests goals, and onSucessfulMetas
 * requests attendances. So each card fills only after the one before it succeeds, and a failure
 * callback ends the chain. The success callbacks cache each list in a field that the dialogs read
 * later. All three dialogs reuse one Dialog, and the commission and attendance dialogs share the
 * recyclerView field, which the commission search result writes into.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldaza.doctorconsultoras.MVP.presenters.Presenter_DashboardActivity;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.adapters.RelatorioAtendimentoAdapter;
import com.weldaza.doctorconsultoras.adapters.RelatorioComissaoAdapter;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioAtendimentoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioComissaoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioMetasConsultor;
import com.weldaza.doctorconsultoras.interfaces.DashboardActivity.IPresenter_DashboardActivity;
import com.weldaza.doctorconsultoras.interfaces.DashboardActivity.IView_DashboardActivity;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.weldaza.doctorconsultoras.utils.DataUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import pl.pawelkleczkowski.customgauge.CustomGauge;

/**
 * Acts both as the view the presenter drives and as the listener for its results. The fullscreen
 * loader shown in iniciandoRequisicao stays up across the chained requests until the attendance
 * result, a search result or a failure hides it.
 */
public class DashboardActivity
        extends BaseActivity
        implements
            IView_DashboardActivity,
            Presenter_DashboardActivity.IPresenter_DashboardActivity_Listener
{
    private Toolbar dashboardToolbar;
    /**
     * Created in inicializando, which must run before any other use of it.
     */
    private IPresenter_DashboardActivity presenter;
    TextView comissao_Content;
    Button comissao_Button;
    TextView comissao_Ciclo;
    CustomGauge metasGauge;
    TextView metasGaugeText;
    private TextView atendimento_TotalContent;
    private TextView atendimento_AgendamentoContent;
    private TextView atendimento_OrcamentoContent;
    private TextView atendimento_CanceladoContent;
    private Button atendimento_Button;
    /**
     * Each of these three report lists stays null until its success callback arrives, and the
     * dialogs check for null before reading it.
     */
    private List<RelatorioComissaoConsultor> relatorioComissao;
    private List<RelatorioMetasConsultor> relatorioMetas;
    private List<RelatorioAtendimentoConsultor> relatorioAtendimento;
    TextView metasAtingiu;
    /**
     * Holds whichever adapter was set last, by the commission dialog, the attendance dialog or a
     * search result.
     */
    RecyclerView.Adapter recyclerAdapter;
    RecyclerView.Adapter adapterComissao;
    /**
     * Reassigned by both the commission and attendance dialogs, so it always points at the list of
     * the dialog opened last.
     */
    RecyclerView recyclerView;
    /**
     * One dialog shared by all three reports; opening one replaces the content of the other.
     */
    Dialog dialog;
    /**
     * Kept so that onPesquisaComissaoSucessful can reach the title views of the commission dialog
     * after the search returns.
     */
    View comissaoDialogContent;
    LineChart lineChart;
    RecyclerView recyclerViewComissao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        inicializando();
        associandoWidgets();
        eventosWidgets();
        // Starts the load chain with today's date; the final false sets the search flag that the
        // dialog's search button passes as true.
        presenter.obterComissaoConsultor(UsuarioService.getUsuario().getId(), DataUtils.stringDataToCSharp(DataUtils.getDateNow()), false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The presenter handles the item first; the superclass result is still what gets returned.
        presenter.onOptionsItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Goes to HomeActivity through iniciarIntent instead of calling super, so the default back
        // handling does not run here.
        iniciarIntent(HomeActivity.class);
    }

    private void inicializando(){
        // The activity is passed twice, as the view and as the listener for results.
        presenter = new Presenter_DashboardActivity(this, this);
        dialog = new Dialog(this);
        // The no-title feature has to be requested before any content is set on the dialog, which
        // happens later in the show methods.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void associandoWidgets(){
        //Dashboard Card
        dashboardToolbar = findViewById(R.id.dashboard_Toolbar);
        dashboardToolbar.setTitle("Relatórios");
        // setSupportActionBar must come first, or getSupportActionBar on the next line has no bar
        // to return.
        setSupportActionBar(dashboardToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Comissão Card
        comissao_Content = findViewById(R.id.relatorio_ComissaoContent);
        comissao_Ciclo = findViewById(R.id.relatorio_ComissaoCiclo);
        comissao_Button = findViewById(R.id.relatorio_ComissaoButton);

        //Metas
        metasGauge = findViewById(R.id.relatorio_MetasGauge);
        metasGaugeText = findViewById(R.id.relatorio_MetasGaugeText);
        metasAtingiu = findViewById(R.id.relatorio_MetasAtingiu);

        //AtendimentoCard
        atendimento_TotalContent = findViewById(R.id.relatorio_AtendimentoTotalContent);
        atendimento_AgendamentoContent = findViewById(R.id.relatorio_AtendimentoAgendamentosContent);
        atendimento_OrcamentoContent = findViewById(R.id.relatorio_AtendimentoOrcamentosContent);
        atendimento_CanceladoContent = findViewById(R.id.relatorio_AtendimentoCanceladosContent);
        atendimento_Button = findViewById(R.id.relatorio_AtendimentosButton);
    }

    private void eventosWidgets(){
        comissao_Button.setOnClickListener((View v) -> {
            showDialogComissao();
        });
        atendimento_Button.setOnClickListener((View v) -> {
            showDialogAtendimento();
        });
        metasGauge.setOnClickListener((View v) -> {
            showDialogMetas();
        });
    }

    private void showDialogComissao(){
        LayoutInflater inflater = this.getLayoutInflater();
        // Inflated with the dashboard root only for layout parameters and not attached, because
        // the dialog takes it as its content.
        View dialogComissaoLayout = inflater.inflate(R.layout.relatorio_comissao_dialog, findViewById(R.id.dashboard_Layout), false);
        comissaoDialogContent = dialogComissaoLayout;
        // The minimum sizes make the layout fill the screen before the window itself is resized
        // after show.
        dialogComissaoLayout.setMinimumWidth(screenSize()[0]);
        dialogComissaoLayout.setMinimumHeight(screenSize()[1]);

        TextView dialogComissaoClose = dialogComissaoLayout.findViewById(R.id.dialogComissaoClose);
        TextView dialogComissaoTitleInfo = dialogComissaoLayout.findViewById(R.id.dialogComissaoTitleInfo);
        TextView dialogComissaoTitleValor = dialogComissaoLayout.findViewById(R.id.dialogComissaoTitleValor);
        Spinner dialogMesSpinner = dialogComissaoLayout.findViewById(R.id.comissaoSearchMesSpinner);
        RadioGroup dialogCicloRadioGroup = dialogComissaoLayout.findViewById(R.id.comissaoSearchCicloRadioGroup);
        FloatingActionButton dialogSearchButton = dialogComissaoLayout.findViewById(R.id.comissaoSearchButton);


        dialogComissaoClose.setOnClickListener((View v) -> {
            dialog.dismiss();
        });
        dialogSearchButton.setOnClickListener((View v) -> {
            // Builds the search date from the current year, the month named in the spinner and the
            // value from getCiclo. If no cycle is checked, getCiclo returns an empty string.
            presenter.obterComissaoConsultor(UsuarioService.getUsuario().getId(),
                    DataUtils.montarDataCSharp(
                            DataUtils.getYear(DataUtils.getDateNow()),
                            DataUtils.getMonthNumber(dialogMesSpinner.getSelectedItem().toString()),
                            getCiclo(dialogCicloRadioGroup.getCheckedRadioButtonId())
                    ), true);
        });

        // Day 1 to 15 counts as the first cycle and day 16 onward as the second; for example, day
        // 15 gives 1º and day 16 gives 2º.
        if (Integer.parseInt(DataUtils.getDay(DataUtils.getDateNow())) < 16){
            dialogComissaoTitleInfo.setText("1º Ciclo de " + DataUtils.getMonthName(DataUtils.getMonth(DataUtils.getDateNow())));
        } else {
            dialogComissaoTitleInfo.setText("2º Ciclo de " + DataUtils.getMonthName(DataUtils.getMonth(DataUtils.getDateNow())));
        }
        recyclerView = dialogComissaoLayout.findViewById(R.id.dialogComissaoRecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Uses the list from the last onSucessfulComissao, so the dialog shows the dashboard's
        // current cycle until a search replaces it. Before that list arrives no total is shown.
        if(relatorioComissao != null){
            dialogComissaoTitleValor.setText("Comissao: R$" + totalComissao(relatorioComissao));
            recyclerAdapter = new RelatorioComissaoAdapter(relatorioComissao, this);
            recyclerView.setAdapter(recyclerAdapter);
        }
        dialog.setContentView(dialogComissaoLayout);
        dialog.show();
        // Applied after show, so the window covers the whole display once it exists.
        dialog.getWindow().setLayout(screenSize()[0], screenSize()[1]);
    }

    private void showDialogMetas(){
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogMetasLayout = inflater.inflate(R.layout.relatorio_metas_dialog, findViewById(R.id.dashboard_Layout), false);
        dialogMetasLayout.setMinimumWidth(screenSize()[0]);
        dialogMetasLayout.setMinimumHeight(screenSize()[1]);
        TextView dialogMetasClose = dialogMetasLayout.findViewById(R.id.dialogMetasClose);
        dialogMetasClose.setOnClickListener((View v) -> {
            dialog.dismiss();
        });


        lineChart = dialogMetasLayout.findViewById(R.id.dialogMetasMonthChart);
        // Without cached goals the chart is left empty.
        if(relatorioMetas != null) {
            List<Entry> entries = new ArrayList<Entry>();
            for (RelatorioMetasConsultor relatorioMetasConsultor : relatorioMetas) {
                // Each entry uses the month as x and the quantity as y; for example, month 3 with
                // 5 quotes plots at (3, 5).
                entries.add(new Entry(relatorioMetasConsultor.getMes(), relatorioMetasConsultor.getQuantidade()));
            }
            lineChart.setData(new LineData(new LineDataSet(entries, "Orçamentos")));
        }

        // Here the window size is set before setContentView and show, unlike in the other two
        // dialogs.
        dialog.getWindow().setLayout(screenSize()[0], screenSize()[1]);
        dialog.setContentView(dialogMetasLayout);
        dialog.show();
    }

    private void showDialogAtendimento(){
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogAtendimentoLayout = inflater.inflate(R.layout.relatorio_atendimento_dialog, findViewById(R.id.dashboard_Layout), false);
        // The inner root gets the same minimum size as the outer layout so that both stretch to
        // the screen.
        ConstraintLayout dialogAtendimentoLayoutMiniRoot = dialogAtendimentoLayout.findViewById(R.id.dialogAtendimentoRoot);
        dialogAtendimentoLayout.setMinimumWidth(screenSize()[0]);
        dialogAtendimentoLayout.setMinimumHeight(screenSize()[1]);
        dialogAtendimentoLayoutMiniRoot.setMinimumWidth(screenSize()[0]);
        dialogAtendimentoLayoutMiniRoot.setMinimumHeight(screenSize()[1]);
        TextView dialogAtendimentoClose = dialogAtendimentoLayout.findViewById(R.id.dialogAtendimentoClose);
        dialogAtendimentoClose.setOnClickListener((View v) -> {
            dialog.dismiss();
        });

        recyclerView = dialogAtendimentoLayout.findViewById(R.id.dialogAtendimento_RecyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        if(relatorioAtendimento != null){
            recyclerAdapter = new RelatorioAtendimentoAdapter(relatorioAtendimento, this);
            recyclerView.setAdapter(recyclerAdapter);
        }
        dialog.setContentView(dialogAtendimentoLayout);
        dialog.show();
        dialog.getWindow().setLayout(screenSize()[0], screenSize()[1]);
    }

    /**
     * Returns width and height in pixels as {x, y} from the default display, and it is queried
     * again on every call.
     */
    private int[] screenSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return new int[]{size.x, size.y};
    }

    private void preenchePesquisaComissao(View v){

    }

    /**
     * Keeps only the first of each run of adjacent entries with the same name, so A, A, B, A
     * becomes A, B, A. Repeats that are not adjacent remain, and every entry needs a non-null
     * name.
     */
    private List<RelatorioComissaoConsultor> listaLimpa(List<RelatorioComissaoConsultor> lista){
        String ultimoNome = "";
        List<RelatorioComissaoConsultor> listaL = new ArrayList<>();
        for(RelatorioComissaoConsultor relatorioComissaoConsultor : lista){
            if(!relatorioComissaoConsultor.getNome().equals(ultimoNome)){
                listaL.add(relatorioComissaoConsultor);
                ultimoNome = relatorioComissaoConsultor.getNome();
            }
        }
        return listaL;
    }

    /**
     * Sums the commissions as a double and appends "*"; for example, 100.5 and 50 give "150.5*",
     * and an empty list gives "0.0*". The list must not be null.
     */
    private String totalComissao(List<RelatorioComissaoConsultor> list){
        double total = 0d;
        for(RelatorioComissaoConsultor relatorioComissaoConsultor : list){
            total += relatorioComissaoConsultor.getComissao();
        }
        return total + "*";
    }

    @Override
    public void onSucessfulComissao(List<RelatorioComissaoConsultor> relatorioComissaoConsultor) {
        // Cached for the commission dialog; the card label always shows today's cycle, whatever
        // period the list covers.
        relatorioComissao = relatorioComissaoConsultor;
        comissao_Content.setText("Sua comissão é de: R$" + totalComissao(relatorioComissao));
        if (Integer.parseInt(DataUtils.getDay(DataUtils.getDateNow())) < 16){
            comissao_Ciclo.setText("1º Ciclo de " + DataUtils.getMonthName(DataUtils.getMonth(DataUtils.getDateNow())));
        } else {
            comissao_Ciclo.setText("2º Ciclo de " + DataUtils.getMonthName(DataUtils.getMonth(DataUtils.getDateNow())));
        }
            // The goals request starts only here, so commission must succeed before the goals and
            // attendance cards load.
            presenter.obterMetasConsultor(UsuarioService.getUsuario().getId(), DataUtils.stringDataToCSharp(DataUtils.getDateNow()));
    }

    @Override
    public void onPesquisaComissaoSucessful(List<RelatorioComissaoConsultor> lista, String dia, String mes) {
        // The loader is hidden even when the list is null, and in that case the dialog keeps its
        // previous content.
        ocultarLoaderFullscreenActivity();
        if(lista != null){
            // Uses recyclerView and comissaoDialogContent, so this needs the commission dialog to
            // be the one opened last. The dashboard's cached relatorioComissao is not replaced, so
            // reopening the dialog shows the current cycle again.
            recyclerAdapter = new RelatorioComissaoAdapter(lista, this);
            recyclerView.setAdapter(recyclerAdapter);
            TextView dialogComissaoTitleValor = comissaoDialogContent.findViewById(R.id.dialogComissaoTitleValor);
            dialogComissaoTitleValor.setText("Comissão: R$" + totalComissao(lista));
            // The dia and mes values come from the presenter, and the same split at 16 as on the
            // dashboard picks the cycle label.
            if(Integer.parseInt(dia) < 16){
                TextView comissaoInfo = comissaoDialogContent.findViewById(R.id.dialogComissaoTitleInfo);
                comissaoInfo.setText("1º Ciclo de " + DataUtils.getMonthName(mes));
            } else {
                TextView comissaoInfo = comissaoDialogContent.findViewById(R.id.dialogComissaoTitleInfo);
                comissaoInfo.setText("2º Ciclo de " + DataUtils.getMonthName(mes));
            }
        }
    }

    @Override
    public void onSucessfulMetas(List<RelatorioMetasConsultor> lista) {
        relatorioMetas = lista;
        if(relatorioMetas != null) {
            for (RelatorioMetasConsultor relatorioMetasConsultor : relatorioMetas) {
                if (relatorioMetasConsultor != null) {
                    // Matches the entry whose month equals the current month's number; for
                    // example "03" and "12" match getMes() 3 and 12. Entries that are null or for
                    // other months are skipped, so the gauge keeps its previous value when nothing
                    // matches.
                    if (relatorioMetasConsultor.getMes() == Integer.parseInt(DataUtils.getMonth(DataUtils.getDateNow()))) {
                        // Below 8 the gauge shows the exact count, so 5 gives value 5 with "5
                        // Orçamentos" and 1 gives "1 Orçamento". Any count of 8 or more falls to
                        // the next branch, which caps the gauge at 7, shows the real count such as
                        // "10 Orçamentos" and makes metasAtingiu visible. Nothing here hides
                        // metasAtingiu again.
                        if (relatorioMetasConsultor.getQuantidade() < 8) {
                            metasGauge.setValue(relatorioMetasConsultor.getQuantidade());
                            if (relatorioMetasConsultor.getQuantidade() > 1) {
                                metasGaugeText.setText(relatorioMetasConsultor.getQuantidade() + " Orçamentos");
                            } else {
                                metasGaugeText.setText(relatorioMetasConsultor.getQuantidade() + " Orçamento");
                            }
                        } else if (relatorioMetasConsultor.getQuantidade() > 6) {
                            metasGauge.setValue(7);
                            if (relatorioMetasConsultor.getQuantidade() > 1) {
                                metasGaugeText.setText(relatorioMetasConsultor.getQuantidade() + " Orçamentos");
                            } else {
                                metasGaugeText.setText(relatorioMetasConsultor.getQuantidade() + " Orçamento");
                            }
                            metasAtingiu.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Called whether or not a month matched, so the attendance request always follows a
        // successful goals result.
        presenter.obterAtendimentosConsultor(UsuarioService.getUsuario().getId(), DataUtils.stringDataToCSharp(DataUtils.getDateNow()));
    }

    @Override
    public void onSucessfulAtendimento(List<RelatorioAtendimentoConsultor> lista) {
        relatorioAtendimento = lista;
        // The total is the list size, so an entry of a type that neither case handles adds to the
        // total but to no other count. The list must not be null.
        atendimento_TotalContent.setText(lista.size() + "");
        int agendamento = 0;
        int orcamento = 0;
        int cancelado = 0;
        for(RelatorioAtendimentoConsultor relatorioAtendimentoConsultor: lista){
            switch (relatorioAtendimentoConsultor.getTipoPedido()){
                case Orcamento:
                    // A quote whose exclusion date equals this fixed timestamp counts as open, and
                    // any other date counts as cancelled. For example, one open quote, one
                    // excluded quote and one order with no scheduling date give a total of 3,
                    // quotes 1, cancelled 2 and scheduled 0.
                    if(relatorioAtendimentoConsultor.dataExclusao.equals("0001-01-01T00:00:00")){
                        orcamento++;
                    } else {
                        cancelado++;
                    }
                    break;
                case Pedido:
                    // An order with a scheduling date counts as scheduled, and without one it
                    // counts as cancelled.
                    if (relatorioAtendimentoConsultor.getDataAgendamento() != null){
                        agendamento++;
                    } else {
                        cancelado++;
                    }
                    break;
            }
        }
        atendimento_AgendamentoContent.setText(agendamento + "");
        atendimento_OrcamentoContent.setText(orcamento + "");
        atendimento_CanceladoContent.setText(cancelado + "");
        // This is the last step of the load chain, so the loader is hidden only here.
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onUnsuccessful(String error) {
        // Neither failure callback starts the next request, so any report not yet loaded stays
        // empty.
        exibirToaster(error);
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void onError(String error) {
        exibirToaster(error);
        ocultarLoaderFullscreenActivity();
    }

    @Override
    public void iniciandoRequisicao(String mensagem) {
        // Shown when the presenter starts a request; onSucessfulComissao and onSucessfulMetas do
        // not hide it.
        exibirLoaderFullscreenActivity(mensagem);
    }

    /**
     * Returns "10" for the first-cycle button, "20" for the second and an empty string for any
     * other id, including when nothing is checked.
     */
    private String getCiclo(int radioButtonId){
        String ciclo = "";
        switch (radioButtonId){
            case R.id.comissaoSearchCiclo1:
                ciclo = "10";
                break;
            case R.id.comissaoSearchCiclo2:
                ciclo = "20";
                break;
        }
        return ciclo;
    }
}
