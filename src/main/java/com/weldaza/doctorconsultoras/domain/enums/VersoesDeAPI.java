/*
 * Labels for API environments, where each constant overrides toString with a label that differs
 * from its name in case or accents, so valueOf() cannot parse those labels.
 */
package com.weldaza.doctorconsultoras.domain.enums;

public enum VersoesDeAPI {
    Local {
        @Override
        public String toString() {
            return "local";
        }
    },

    Homologacao {
        @Override
        public String toString() {
            return "homologação";
        }
    },

    Producao {
        @Override
        public String toString() {
            return "Produção";
        }
    }
}
