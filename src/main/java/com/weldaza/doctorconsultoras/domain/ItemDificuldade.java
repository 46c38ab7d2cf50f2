package com.weldaza.doctorconsultoras.domain;

public class ItemDificuldade extends BaseEntity {
    private String nome;

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * The spinner's ArrayAdapter shows toString(), so this returns the name.
     */
    @Override
    public String toString(){
        return nome;
    }
}
