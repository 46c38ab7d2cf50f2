/*
 * Payment states carried through Gson as the codes "0" to "4", and RelatorioAtendimentoConsultor
 * stores one of them.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum PagamentoStatus {
    @SerializedName(value = "0")
    EmAberto,

    @SerializedName(value = "1")
    EmProcessamento,

    @SerializedName(value = "2")
    Pago,

    @SerializedName(value = "3")
    EmAtraso,

    @SerializedName(value = "4")
    Parcial
}
