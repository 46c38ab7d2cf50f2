/*
 * Declares an empty class; it holds no fields, methods or state.
 */
package com.weldaza.doctorconsultoras.domain.Integracoes;

public class Signatario {
}
