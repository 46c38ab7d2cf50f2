package com.weldaza.doctorconsultoras.domain;

/**
 * Technician of an availability slot. It comes from the server and is sent back unchanged when
 * booking, so only the fields Gson must carry are kept.
 */
public class Tecnico extends BaseEntity {
    private String nome;
}
