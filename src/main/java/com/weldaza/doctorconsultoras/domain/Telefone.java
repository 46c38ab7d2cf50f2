/*
 * Phone entry; numero is text as received, with no format checks.
 */
package com.weldaza.doctorconsultoras.domain;

public class Telefone extends BaseEntity {
    private String numero;

    public String getNumero() {
        return numero;
    }
}
