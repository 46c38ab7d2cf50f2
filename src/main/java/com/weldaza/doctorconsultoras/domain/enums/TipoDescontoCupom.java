/*
 * Coupon discount kinds, Porcentagem or Moeda, serialized by Gson as "0" and "1".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoDescontoCupom {
    @SerializedName(value = "0")
    Porcentagem,

    @SerializedName(value = "1")
    Moeda
}
