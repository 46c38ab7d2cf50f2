/*
 * Holds one address entry for a pre-quote: a title, a description, and a preferred flag that is
 * false until set. The fields start with capitals, so the setters assign them without this.
 */
package com.weldaza.doctorconsultoras.domain;

public class PreOrcamentoEndereco
{
    private String Titulo;
    private String Descricao;
    private boolean Preferencial;

    public String getTitulo()
    {
        return Titulo;
    }

    public void setTitulo(String titulo)
    {
        Titulo = titulo;
    }

    public String getDescricao()
    {
        return Descricao;
    }

    public void setDescricao(String descricao)
    {
        Descricao = descricao;
    }

    public boolean isPreferencial()
    {
        return Preferencial;
    }

    public void setPreferencial(boolean preferencial)
    {
        Preferencial = preferencial;
    }
}
