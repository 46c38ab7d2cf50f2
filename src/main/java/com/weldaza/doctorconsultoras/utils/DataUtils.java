/*
 * Helpers that format, slice, parse and compare date and time strings. The slicing methods read
 * fixed character positions of text laid out as "yyyy-MM-dd HH:mm:ss ...". The parsing methods
 * take the "T"-separated form, turn it back into that layout and hand it to SimpleDateFormat.
 * Parse failures are printed and become null or false instead of exceptions.
 */
package com.weldaza.doctorconsultoras.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtils {

    public static String getDateNow() {
        Calendar c = Calendar.getInstance();
        // The Z pattern letter writes the zone offset without a colon, so the output looks like
        // "2017-08-04 17:55:33 -0300".
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return df.format(c.getTime());
    }

    /**
     * For "2017-08-04 17:55:33" this returns "2017"; a string shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getYear(String dataHora) {
        //2017-08-04 17:55:33 -03:00
        return dataHora.substring(0, 4);
    }

    /**
     * Characters 5 and 6 hold the month, giving "08" for the example above; getDay reads
     * characters 8 and 9 the same way.
     */
    public static String getMonth(String dataHora) {
        //2017-08-04 17:55:33 -03:00
        return dataHora.substring(5, 7);
    }

    /**
     * Expects the two-digit, zero-padded form that getMonth returns; "8" or any unknown value
     * falls through to the empty string. getMonthNumber maps the same twelve names back.
     */
    public static String getMonthName(String monthText) {
        switch (monthText) {
            case "01": {
                return "Janeiro";
            }
            case "02": {
                return "Fevereiro";
            }
            case "03": {
                return "Março";
            }
            case "04": {
                return "Abril";
            }
            case "05": {
                return "Maio";
            }
            case "06": {
                return "Junho";
            }
            case "07": {
                return "Julho";
            }
            case "08": {
                return "Agosto";
            }
            case "09": {
                return "Setembro";
            }
            case "10": {
                return "Outubro";
            }
            case "11": {
                return "Novembro";
            }
            case "12": {
                return "Dezembro";
            }
        }
        return "";
    }

    public static String getMonthNumber(String monthText) {
        switch (monthText) {
            case "Janeiro": {
                return "01";
            }
            case "Fevereiro": {
                return "02";
            }
            case "Março": {
                return "03";
            }
            case "Abril": {
                return "04";
            }
            case "Maio": {
                return "05";
            }
            case "Junho": {
                return "06";
            }
            case "Julho": {
                return "07";
            }
            case "Agosto": {
                return "08";
            }
            case "Setembro": {
                return "09";
            }
            case "Outubro": {
                return "10";
            }
            case "Novembro": {
                return "11";
            }
            case "Dezembro": {
                return "12";
            }
        }
        return "";
    }

    public static String getDay(String dataHora) {
        //2017-08-04 17:55:33 -03:00
        return dataHora.substring(8, 10);
    }

    public static String getDateToString(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        return sdf.format(data);
    }

    /**
     * Uses slash separators, so 14 June 2008 becomes "2008/06/14".
     */
    public static String getDataToStringCSharp(Date data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(data);
    }

    public static String stringDataToCSharp(String data) {
        //Saida esperada : 2008-06-14T18:13:12.099
        //Entrada esperada: 2008-06-14 18:13:12.099 +00:00
        String saida = "";
        // Keeps the date (characters 0–9) and the time up to seconds (characters 11–18), so
        // "2008-06-14 18:13:12.099 +00:00" becomes "2008-06-14T18:13:12".
        saida = data.substring(0, 10) + "T" + data.substring(11, 19);
        return saida;
    }

    /**
     * Adds no padding, so callers must pass a two-digit month and day; ("2008","06","14") yields
     * "2008-06-14T00:00:00".
     */
    public static String montarDataCSharp(String ano, String mes, String dia) {
        // 2008-06-14T18:13:12.099
        return ano + '-' + mes + '-' + dia + "T00:00:00";
    }

    public static java.util.Date stringCSharpToDate(String data, boolean hora) {
        String modelData = "yyyy-MM-dd HH:mm:ss";
        // Every T becomes a space, and so does a trailing Z, so "2008-06-14T18:13:12Z" turns into
        // "2008-06-14 18:13:12 " before parsing.
        data = data.replaceAll("T", " ");
        data = data.replaceAll("Z$", " ");
        // SimpleDateFormat.parse stops once the pattern is satisfied and ignores the remaining
        // text, so with hora false the time part is skipped and the result is midnight of that
        // day.
        if (!hora) {
            modelData = "yyyy-MM-dd";
        }
        SimpleDateFormat formatador = new SimpleDateFormat(modelData);
        java.util.Date result = null;
        try {
            result = formatador.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when parsing failed; the stack trace is only printed.
        return result;
    }

    public static String stringCSharpToDateString(String data, boolean hora) {
        SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
        // Reorders the date to day/month/year, so "2008-06-14T00:00:00" becomes "14/06/2008".
        data = formatador.format(stringCSharpToDate(data, hora));
        return data;
    }

    /**
     * Null or empty strings, and any string that fails to parse, give false. With before true it
     * returns whether the first date is later than the second; with before false, whether it is
     * earlier.
     */
    public static Boolean compararData(String PrimData, String SegData, boolean before) {
        Boolean resultado = false;
        if (!(PrimData != null && SegData != null && PrimData != "" && SegData != "")) {
            return resultado;
        }
        PrimData = PrimData.replaceAll("T", " ");
        PrimData = PrimData.replaceAll("Z$", " ");

        SegData = SegData.replaceAll("T", " ");
        SegData = SegData.replaceAll("Z$", " ");
        Date the_date = null;
        Date now_date = null;
        String lFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(lFormat);
        try {
            the_date = sdf.parse(PrimData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            now_date = sdf.parse(SegData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (before) {
            if (the_date != null && now_date != null && the_date.after(now_date)) {
                resultado = true;
            }
        } else {
            if (the_date != null && now_date != null && the_date.before(now_date)) {
                resultado = true;
            }
        }
        return resultado;
    }

    public static String obterFaixa(String horario) {
        // Times earlier than 12:00:01 count as morning, so "12:00:00" gives "Manhã" and "12:00:01"
        // gives "Tarde".
        if (compararHorarios(horario, "12:00:01", true))
            return "Manhã";
        else {
            return "Tarde";
        }
    }

    /**
     * Only the time of day is parsed, so the Date falls on 1 January 1970 in the default zone,
     * which keeps two parsed times comparable; returns null when the text does not match HH:mm:ss.
     */
    public static Date stringParaHorario(String horario) {
        Date the_date = null;
        String lFormat = "HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(lFormat);
        try {
            the_date = sdf.parse(horario);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return the_date;
    }

    /**
     * With before true the result means strictly earlier; with before false it means later or
     * equal, so for the same pair the two modes always give opposite answers.
     */
    public static boolean compararHorarios(String primeiroHorario, String segundoHorario, boolean before) {
        boolean result;
        Date pHorario = stringParaHorario(primeiroHorario);
        Date sHorario = stringParaHorario(segundoHorario);
        if (before) {
            result = pHorario.before(sHorario);
        } else {
            result = pHorario.after(sHorario) || pHorario.equals(sHorario);
        }
        return result;
    }


}
