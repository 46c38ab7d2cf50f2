/*
 * Unit types exchanged through Gson as the codes "0" to "3", fixed by each annotation rather than
 * by ordinal.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoUnidade {
    @SerializedName(value = "0")
    Sede,

    @SerializedName(value = "1")
    Franquia,

    @SerializedName(value = "2")
    Filial,

    @SerializedName(value = "3")
    Ficticia
}
