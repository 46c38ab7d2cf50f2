/*
 * Address classification levels, which Gson exchanges as the string codes "0" to "3" instead of
 * the constant names.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum ClassificacaoEndereco {
    @SerializedName(value = "0")
    Cep,

    @SerializedName(value = "1")
    Bairro,

    @SerializedName(value = "2")
    Cidade,

    @SerializedName(value = "3")
    Estado
}
