package com.weldaza.doctorconsultoras.domain.filters;

/**
 * Body of the report requests. periodo is C# date text, e.g. "2024-05-20T14:03:11".
 */
public class RelatorioConsultorFilter extends BaseFilter {
    private int usuarioId;

    private String periodo;

    public void setUsuarioId(int usuarioId) {
        this.usuarioId = usuarioId;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }
}
