/*
 * Holds an int code and a text description for an error, in capitalised fields that the setters
 * assign without this.
 */
package com.weldaza.doctorconsultoras.domain;

public class HttpError {
    private int Codigo;
    private String Descricao;

    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public String getDescricao() {
        return Descricao;
    }

    public void setDescricao(String descricao) {
        Descricao = descricao;
    }
}
