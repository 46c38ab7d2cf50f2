/*
 * String helpers that cut or reorder fixed parts of date text in the "yyyy-MM-dd HH:mm:ss Z" form
 * without parsing it.
 */
package com.weldaza.doctorconsultoras.utils;

public class DateFormatter {


    public static String limparData(String data){
        String mData = "Inválida";
        //yyyy-MM-dd HH:mm:ss Z
        if(data.length() > 10){
            // Requires more than ten characters: "2017-08-04 17:55:33" gives "2017-08-04", and
            // anything shorter gives "Inválida".
            mData = data.substring(0,10);
        }
        return mData;
    }

    public static String toDDMMYYYY(String data){
        String formatedDate = "";
        //yyyy-MM-dd HH:mm:ss Z
        if(data.length() > 9){
            // "2017-08-04" becomes "04-08-2017"; input with fewer than two hyphens throws
            // ArrayIndexOutOfBoundsException.
            String[] arrData = data.split("-");
            formatedDate = arrData[2] + "-" + arrData[1] + "-" + arrData[0];
        }
        return formatedDate;
    }


    public static String dataAgendamento(String dataHora){
        String result = "";
        String ano = dataHora.substring(0,4);
        String mes = dataHora.substring(4,5);
        String dia = dataHora.substring(6,9);

        String hora = dataHora.substring(10,15);

        return  result;
    }



}
