/*
 * Order billing states exchanged by Gson as the codes "0" to "4", with the annotation on each
 * constant fixing its code.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum PedidoCobranca {
    @SerializedName(value = "0")
    Perda,

    @SerializedName(value = "1")
    Cobrado,

    @SerializedName(value = "2")
    Recebido,

    @SerializedName(value = "3")
    NaoCobrado,

    @SerializedName(value = "4")
    EmProcesso
}
