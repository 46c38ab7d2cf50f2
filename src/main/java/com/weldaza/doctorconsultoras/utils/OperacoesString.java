/*
 * Checks e-mail, CPF and CNPJ strings and shortens text for display. The CPF and CNPJ checks share
 * calcularDigito, which computes a mod-11 check digit twice: first from the base digits, then from
 * the base plus the first digit. The truncation overloads cut either at a fixed length or at a
 * percentage of the string's length.
 */
package com.weldaza.doctorconsultoras.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe utilizada para as operacoes de String
 */
public class OperacoesString {
    public static final int EXIBIR_MAX_EMAIL = 6;

    private static final int[] pesoCPF = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};
    private static final int[] pesoCNPJ = {6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2};

    public static final Double EXIBIR_MAX_CPF = 60d;
    public static final Double EXIBIR_MAX_TELEFONE = 60d;
    public static final Double EXIBIR_MAX_ENDERECO = 60d;

    /**
     * Metodo responsavel por validar o E-Mail fornecido
     */
    public static boolean validarEmail(String email) {
        if (email == null) {
            return false;
        }
        boolean isEmailIdValid = false;
        if (email.length() > 0) {
            String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
            CharSequence inputStr = email;
            Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(inputStr);
            if (matcher.matches()) {
                isEmailIdValid = true;
            }
        }
        return isEmailIdValid;
    }

    //Calcula um digito verificador
    private static int calcularDigito(String str, int[] peso) {
        int soma = 0;
        // Weights are read from the right end of the table, so a 9-digit string uses weights 10
        // down to 2 and a 10-digit string uses 11 down to 2; this lets one table serve both check
        // digits.
        for (int indice=str.length()-1, digito; indice >= 0; indice-- ) {
            digito = Integer.parseInt(str.substring(indice,indice+1));
            soma += digito*peso[peso.length-str.length()+indice];
        }
        // A remainder of 0 or 1 gives 11 or 10, and both become 0.
        soma = 11-soma%11;
        return soma > 9 ? 0 : soma;
    }

    //Metodo responsavel por validar o CPF fornecido
    public static boolean validarCPF(String CPF) {
        if (CPF == null || !CPF.matches("\\d{11}"))
            return false;

        // For the base "123456789" the weighted sum is 210, remainder 1, so digit1 is 0.
        // "1234567890" then sums to 255, remainder 2, so digit2 is 9, and only "12345678909"
        // validates.
        Integer digito1 = calcularDigito(CPF.substring(0, 9), pesoCPF);
        Integer digito2 = calcularDigito(CPF.substring(0, 9) + digito1, pesoCPF);
        return CPF.equals( CPF.substring(0, 9) + digito1.toString() + digito2.toString());
    }

    //Metodo responsavel por validar o CNPJ fornecido
    public static boolean validarCNPJ(String CNPJ) {
        if (CNPJ == null || !CNPJ.matches("\\d{14}"))
            return false;

        // A 12-digit base uses the CNPJ weights from the second entry on (5 to 2, then 9 to 2);
        // adding digit1 makes 13 digits, which use all thirteen weights.
        Integer digito1 = calcularDigito(CNPJ.substring(0, 12), pesoCNPJ);
        Integer digito2 = calcularDigito(CNPJ.substring(0, 12) + digito1, pesoCNPJ);
        return CNPJ.equals( CNPJ.substring(0, 12) + digito1.toString() + digito2.toString());
    }

    /**
     * Metodo responsavel por truncar a string
     */
    public static String ocultarInformacoes(String oString, int limiteCaracteres) {

        String stringOculta = oString;

        if (oString != null
                && !oString.isEmpty()
                && oString.length() > limiteCaracteres) {

            // A limit of zero or less leaves the string unchanged rather than reducing it to
            // "...".
            if (limiteCaracteres > 0) {
                stringOculta = oString.substring(0, limiteCaracteres)+"...";
            }
        }

        return stringOculta;
    }

    /**
     * Metodo responsavel por truncar a string
     */
    public static String ocultarInformacoes(String oString, double percentualStringExibida) {

        String stringOculta = oString;

        if (oString != null
                && !oString.isEmpty()) {

                //Limite de caracteres de exibicao
                int limiteCaracteres = (int) ((percentualStringExibida
                        * oString.length())
                        / 100);

                // The fraction is dropped. 60 percent of a 10-character string keeps 6 characters
                // plus "...", while 10 percent of a 5-character string gives 0 and returns the
                // string whole.
                stringOculta = ocultarInformacoes(oString,
                        limiteCaracteres);
        }

        return stringOculta;
    }

    /**
     * Metodo responsavel por truncar um e-mail com base em uma regra pre-definida
     */
    public static String ocultarInformacoesEmail(String email){
        return ocultarInformacoes(email.split("@")[0], EXIBIR_MAX_EMAIL);
    }

    public static String getResourceString (Context context, int resourceString) {
        Resources resources = context.getResources();
        return resources.getString(resourceString);
    }

}
