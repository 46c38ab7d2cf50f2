package com.weldaza.doctorconsultoras.domain;

/**
 * Store unit. Only its type is referenced (UnidadeDeserializer); no field is read yet.
 */
public class Unidade extends BaseEntity {
}
