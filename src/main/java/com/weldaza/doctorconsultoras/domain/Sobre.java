/*
 * Holds a single description text with a getter and a setter.
 */
package com.weldaza.doctorconsultoras.domain;

public class Sobre
{
    private String descricao;

    public String getDescricao()
    {
        return this.descricao;
    }

    public void setDescricao(String descricao)
    {
        this.descricao = descricao;
    }
}
