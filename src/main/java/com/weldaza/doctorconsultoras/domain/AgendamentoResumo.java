package com.weldaza.doctorconsultoras.domain;

/**
 * One line of the scheduling summary: services as one text, data as C# date text and horario as
 * "HH:mm:ss".
 */
public class AgendamentoResumo {
    private String servicos;
    private String data;
    private String horario;

    public String getServicos() {
        return servicos;
    }

    public String getData() {
        return data;
    }

    public String getHorario() {
        return horario;
    }
}
