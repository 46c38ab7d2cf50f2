/*
 * Gathers message texts in descricao, alongside a list of nested Notificacao objects.
 * fistOrDefault returns the first text, or a fixed error text when reading it throws, as on an
 * empty list. toString joins every text with a trailing space, so ["a","b"] gives "a b ".
 */
package com.weldaza.doctorconsultoras.domain;

import java.util.ArrayList;
import java.util.List;

public class Notificacao
{
    public List<Notificacao> notificacao = new ArrayList<>();
    public List<String> descricao = new ArrayList<>();

    public Notificacao()
    {

    }

    public String fistOrDefault()
    {
        String descricaoRetorno = "Erro ao obter descrição";

        try
        {
            descricaoRetorno = descricao.get(0);
        }
        catch (Exception ex)
        {

        }

        return descricaoRetorno;
    }

    @Override
    public String toString()
    {
        String retorno = "";

        for (String desc: descricao)
            retorno += desc + " ";

        return retorno;
    }
}
