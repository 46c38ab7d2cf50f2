package com.weldaza.doctorconsultoras.domain;

/**
 * Technician of an availability slot. It comes from the server and is sent back when booking,
 * where only its id (BaseEntity) counts.
 */
public class Tecnico extends BaseEntity {
}
