/*
 * Wraps a list of HorariosPerfeitosDia; the list is null until CriarNovo gives it a fresh empty
 * ArrayList or setDia supplies one.
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.ArrayList;
import java.util.List;

public class DisponibilidadePerfeita {
    private List<HorariosPerfeitosDia> dia;

    public void CriarNovo() {

        dia = new ArrayList<HorariosPerfeitosDia>();

    }

    public List<HorariosPerfeitosDia> getDia() {
        return dia;
    }

    public void setDia(List<HorariosPerfeitosDia> dia) {
        this.dia = dia;
    }
}
