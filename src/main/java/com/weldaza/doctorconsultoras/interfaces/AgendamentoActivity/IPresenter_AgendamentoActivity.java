/*
 * Declares the presenter side of the Agendamento screen: lookups and saves return void, while the
 * button and calendar setters take the view's own widgets so the presenter can attach their
 * listeners.
 */
package com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity;

import android.widget.Button;
import android.widget.CalendarView;

import com.weldaza.doctorconsultoras.domain.HorarioPerfeito;
import com.weldaza.doctorconsultoras.domain.NovoAgendamentoPorObjeto;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;

import java.util.List;

public interface IPresenter_AgendamentoActivity {

    /**
     * Returns void, so availability for the order id, start date string and day count must reach
     * the view through the implementation.
     */
    void obterDisponibilidadePerfeiaLojaPorOsId(int ordemServicoId, String data, int numDias);
    int alterarEstadoBotoes(HorarioPerfeito perfeito);
    boolean validarVisitaUnica(List<OrdemServicoItem> servicoItemList);
    String itensParaAgendar(List<OrdemServicoItem> servicoItemList);
    void salvarLoja(NovoAgendamentoPorObjeto agendamentoPorObjeto);
    void setOnClickListenerBtnManha(Button botao);
    void setOnClickListenerBtnTarde(Button botao);
    void setOnDateChangeListenerCvCalendario(CalendarView calendarView);

}
