/*
 * Marital status values that Gson exchanges as the codes "0" to "4", with each annotation, not the
 * declaration order, fixing the code.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum EstadoCivil {
    @SerializedName("0")
    Solteiro,

    @SerializedName("1")
    Casado,

    @SerializedName("2")
    Viuvo,

    @SerializedName("3")
    Separado,

    @SerializedName("4")
    Divorciado
}
