/*
 * Turns a PagamentoStatus constant into its Portuguese display label and splits the multi-word
 * names, so EmAberto becomes "Em aberto".
 */
package com.weldaza.doctorconsultoras.utils;

import com.weldaza.doctorconsultoras.domain.enums.PagamentoStatus;

public class EnumsFormatter {

    public static String pagamentoStatus(PagamentoStatus pStatus){
        String status = "";
        // A constant with no case here yields the empty string; a null argument throws
        // NullPointerException when the switch runs.
        switch (pStatus){
            case Pago:
                status = "Pago";
                break;
            case Parcial:
                status = "Parcial";
                break;
            case EmAberto:
                status = "Em aberto";
                break;
            case EmAtraso:
                status = "Em atraso";
                break;
            case EmProcessamento:
                status = "Em processamento";
                break;
        }
        return status;
    }


}
