/*
 * Produces lowercase hex MD5 digests of text with the value from ValuesService.getGuid appended as
 * a salt. It also derives a token from the current day of the month through the same routine.
 */
package com.weldaza.doctorconsultoras.utils;

import com.weldaza.doctorconsultoras.services.ValuesService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class Seguranca {
    /**
     * Esse método aplica um Sal a senha do usuário antes de gerar o hash MD5
     */
    public static final String md5(String password) {
        String senhaSal = password + ValuesService.getGuid();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(senhaSal.getBytes());

            byte messageDigest[] = md.digest();
            StringBuilder hexStr = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF stops negative bytes from sign-extending, so byte -1 becomes
                // "ff" rather than "ffffffff". The loop then pads values below 16, so 0x0a becomes
                // "0a" and each byte takes exactly two characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexStr.append(h);
            }
            return hexStr.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }

    /**
     * Hash MD5 do dia do mes atual
     */
    public static String gerarToken() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // The hashed input is only the day number plus the salt, so with an unchanged salt the 4th
        // of every month gives the same token all day.
        int dia_mes = cal.get(Calendar.DAY_OF_MONTH);
        String senhaCrip = Seguranca.md5(String.valueOf(dia_mes));

        return senhaCrip;
    }

}
