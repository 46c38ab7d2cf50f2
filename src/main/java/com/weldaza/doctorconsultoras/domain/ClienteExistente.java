/*
 * Mutable row filled field by field through setters. guid can be written but has no getter, so
 * only id, name, CPF/CNPJ and e-mail are read back.
 */
package com.weldaza.doctorconsultoras.domain;

/**
 * Row of the identification search. Built in code with the CPF/CNPJ and e-mail already masked.
 */
public class ClienteExistente {
    /**
     * id is a primitive, so a row whose id was never set reads 0.
     */
    private int id;
    private String guid;
    private String nome;
    private String cpfCnpj;
    private String email;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
