/*
 * Customer types with the Gson codes "0" and "1", and each constant overrides toString with a
 * display label.
 */
package com.weldaza.doctorconsultoras.domain.enums;

import com.google.gson.annotations.SerializedName;

public enum TipoCliente {
    @SerializedName(value = "0")
    PessoaFisica {
        // The override changes only toString, so name() and valueOf() still use PessoaFisica.
        @Override
        public String toString() {
            return "Pessoa Física";
        }
    },
    @SerializedName(value = "1")
    PessoaJuridica {
        @Override
        public String toString() {
            return "Pessoa Jurídica";
        }
    }
}
