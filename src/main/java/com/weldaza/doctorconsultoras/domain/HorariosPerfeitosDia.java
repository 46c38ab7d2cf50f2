/*
 * Pairs a day, kept as a string with no format checked, with its list of HorarioPerfeito entries;
 * DisponibilidadePerfeita keeps a list of these objects.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.List;

public class HorariosPerfeitosDia {
    private String dia;
    private List<HorarioPerfeito> horariosPerfeitos;

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public List<HorarioPerfeito> getHorariosPerfeitos() {
        return horariosPerfeitos;
    }

    public void setHorariosPerfeitos(List<HorarioPerfeito> horariosPerfeitos) {
        this.horariosPerfeitos = horariosPerfeitos;
    }
}
