/*
 * Separates Orcamento from Pedido, which Gson writes as "0" and "1".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoPedido {
    @SerializedName(value = "0")
    Orcamento,

    @SerializedName(value = "1")
    Pedido
}
