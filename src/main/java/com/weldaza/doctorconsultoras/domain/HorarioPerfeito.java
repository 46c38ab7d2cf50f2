package com.weldaza.doctorconsultoras.domain;

import java.util.List;

/**
 * One available slot of a day. Times are "HH:mm:ss" text.
 */
public class HorarioPerfeito {
    private String horaInicio;
    private String horaFim;
    private List<Tecnico> tecnicos;

    public String getHoraInicio() {
        return horaInicio;
    }

    public String getHoraFim() {
        return horaFim;
    }

    public List<Tecnico> getTecnicos() {
        return tecnicos;
    }
}
