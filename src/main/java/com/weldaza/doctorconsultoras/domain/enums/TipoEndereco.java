/*
 * Marks an address as Primario or Secundario, carried by Gson as "0" or "1".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoEndereco {
    @SerializedName("0")
    Primario,

    @SerializedName("1")
    Secundario,
}
