/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.weldaza.doctorconsultoras.domain;

public class User {
}
