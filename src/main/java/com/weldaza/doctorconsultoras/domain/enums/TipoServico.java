/*
 * Service kinds with the Gson codes "0" to "2", and two of the constant names contain accented
 * letters that name() and valueOf() use as written.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoServico {
    @SerializedName("0")
    Limpeza,

    @SerializedName("1")
    Impermeabilização,

    @SerializedName("2")
    Hidratação

}
