/*
 * Base for the domain entities, with public fields for an int id, a UUID, string timestamps for
 * creation, change and deletion, and the Usuario behind each.
 */
package com.weldaza.doctorconsultoras.domain;

import android.support.annotation.Nullable;

import java.util.UUID;

public class BaseEntity {
    public int id;

    public UUID guid;

    public String dataCriacao;
    public String dataModificacao;
    public String dataExclusao;

    @Nullable public Integer criadoPorId;
    @Nullable public Integer modificadoPorId;
    @Nullable public Integer excluidoPorId;
    public Usuario criadoPor;
    public Usuario modificadoPor;
    public Usuario excluidoPor;
}
