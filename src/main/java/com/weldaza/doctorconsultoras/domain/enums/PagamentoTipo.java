/*
 * Payment methods, serialized by Gson as string codes running from "0" to "11" in declaration
 * order.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum PagamentoTipo {
    @SerializedName(value = "0")
    Dinheiro,

    @SerializedName(value = "1")
    Cheque,

    @SerializedName(value = "2")
    CartaoDebito,

    @SerializedName(value = "3")
    CartaoCredito,

    @SerializedName(value = "4")
    Boleto,

    @SerializedName(value = "5")
    PayPal,

    @SerializedName(value = "6")
    PagSeguro,

    @SerializedName(value = "7")
    TransferenciaBancaria,

    @SerializedName(value = "8")
    Deposito,

    @SerializedName(value = "9")
    Doc,

    /**
     * From here the codes have two digits, so they must be read as the whole strings "10" and
     * "11", not as single characters.
     */
    @SerializedName(value = "10")
    Ted,

    @SerializedName(value = "11")
    Tmcc
}
