/*
 * Public filter criteria shared by subclasses, where unset references stay null and id stays 0.
 */
package com.weldaza.doctorconsultoras.domain.filters;

import java.util.Date;
import java.util.UUID;

public class BaseFilter {
    public UUID guid;
    public Date dataCriacao;
    public int id;
    public Date dataInicio;
    public Date dataFim;
}
