/*
 * Reasons for removing a service order item, and its single constant serializes through Gson as
 * "0".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum MotivoExclusaoOrdemServicoItem {
    @SerializedName("0")
    UnidadeNaoRealiza
}
