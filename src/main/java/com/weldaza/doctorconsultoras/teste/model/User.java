/*
 * Empty type with no members, used only as a callback's result type.
 */
package com.weldaza.doctorconsultoras.teste.model;

public class User {
}
