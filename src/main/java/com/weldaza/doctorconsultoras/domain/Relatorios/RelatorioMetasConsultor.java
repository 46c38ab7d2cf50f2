package com.weldaza.doctorconsultoras.domain.Relatorios;

/**
 * Number of quotes for one month (mes 1 to 12).
 */
public class RelatorioMetasConsultor {

    private int mes;

    private int quantidade;

    public int getMes() {
        return mes;
    }

    public int getQuantidade() {
        return quantidade;
    }
}
