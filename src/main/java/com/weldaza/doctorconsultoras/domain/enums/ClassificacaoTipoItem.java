/*
 * Item-type classifications that Gson reads and writes as the codes "0" to "5". Renaming a
 * constant leaves its JSON code unchanged, but editing an annotation changes that code.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum ClassificacaoTipoItem {
    @SerializedName("0")
    TipoItem,

    @SerializedName("1")
    ValorPorMedida,

    @SerializedName("2")
    Dificuldade,

    @SerializedName("3")
    Material,

    @SerializedName("4")
    TipoServicoItem,

    @SerializedName("5")
    Generica
}
