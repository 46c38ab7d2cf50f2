/*
 * Measurement types with the Gson codes "0" to "3". For three of the constants toString is
 * overridden with a display label, so their toString differs from name().
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoMedida {
    /**
     * Nenhum keeps the default toString, so it displays as its constant name.
     */
    @SerializedName("0")
    Nenhum,

    @SerializedName("1")
    NumeroLugares {
        @Override
        public String toString() {
            return "Numero de Lugares";
        }
    },

    @SerializedName("2")
    Metragem {
        @Override
        public String toString() {
            return "Metros quadrados";
        }
    },

    @SerializedName("3")
    Fitas {
        @Override
        public String toString() {
            return "Fitas";
        }
    },
}
