package com.weldaza.doctorconsultoras.utils;

/**
 * Formats 11 digits as 000.000.000-00 (CPF) and 14 digits as 00.000.000/0000-00 (CNPJ). Other input is
 * returned unchanged.
 */
public class CpfCnpjFormatter {

    public String formatar(String cpfCnpj) {
        String digitos = cpfCnpj.replaceAll("\\D", "");

        if (digitos.length() == 11) {
            return digitos.replaceFirst("(\\d{3})(\\d{3})(\\d{3})(\\d{2})", "$1.$2.$3-$4");
        }
        if (digitos.length() == 14) {
            return digitos.replaceFirst("(\\d{2})(\\d{3})(\\d{3})(\\d{4})(\\d{2})", "$1.$2.$3/$4-$5");
        }
        return cpfCnpj;
    }
}
