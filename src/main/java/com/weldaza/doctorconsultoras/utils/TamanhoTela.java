/*
 * Empty class that declares no fields or methods.
 */
package com.weldaza.doctorconsultoras.utils;

public class TamanhoTela {
}
