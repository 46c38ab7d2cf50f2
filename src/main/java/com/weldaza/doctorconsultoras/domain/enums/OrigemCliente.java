/*
 * Channels a customer came from, exchanged through Gson as the string codes "0" to "9".
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum  OrigemCliente {
    @SerializedName("0")
    Facebook,

    @SerializedName("1")
    Instagram,

    @SerializedName("2")
    Google,

    @SerializedName("3")
    Blog,

    @SerializedName("4")
    Email,

    /**
     * The name of this constant contains an accented letter, so name() and valueOf() use that
     * spelling, while its JSON code stays "5".
     */
    @SerializedName("5")
    Indicação,

    @SerializedName("6")
    Parcerias,

    @SerializedName("7")
    RadioTV,

    @SerializedName("8")
    Panfletagem,

    @SerializedName("9")
    Outras
}
