/*
 * Service order origins, serialized by Gson as the codes "0", "1" and "2".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum  OrigemOrdemServico {
    @SerializedName("0")
    Loja,

    @SerializedName("1")
    Sistema,

    @SerializedName("2")
    Aplicativo
}
