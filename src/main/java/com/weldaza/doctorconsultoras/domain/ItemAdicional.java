/*
 * Named item whose id comes from BaseEntity; the name is read-only.
 */
package com.weldaza.doctorconsultoras.domain;

public class ItemAdicional extends BaseEntity {
    private String nome;

    public String getNome() {
        return nome;
    }
}
