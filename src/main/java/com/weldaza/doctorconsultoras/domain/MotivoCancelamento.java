/*
 * Describes a cancellation reason: a name plus the motivoPromissor and antesDoPedido flags, with
 * plain accessors. Both flags are false until set, and any further state comes from BaseEntity.
 */
package com.weldaza.doctorconsultoras.domain;

public class MotivoCancelamento extends BaseEntity
{
    private String nome;
    private boolean motivoPromissor;
    private boolean antesDoPedido;

    public String getNome()
    {
        return nome;
    }

    public void setNome(String nome)
    {
        this.nome = nome;
    }

    public boolean isMotivoPromissor()
    {
        return motivoPromissor;
    }

    public void setMotivoPromissor(boolean motivoPromissor)
    {
        this.motivoPromissor = motivoPromissor;
    }

    public boolean isAntesDoPedido()
    {
        return antesDoPedido;
    }

    public void setAntesDoPedido(boolean antesDoPedido)
    {
        this.antesDoPedido = antesDoPedido;
    }
}
