/*
 * Holds the package's C2D_MESSAGE permission name as a constant that code can reference.
 */
package com.weldaza.doctorconsultoras;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weldaza.doctorconsultoras.permission.C2D_MESSAGE";
    }
}
