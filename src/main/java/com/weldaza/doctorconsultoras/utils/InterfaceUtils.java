package com.weldaza.doctorconsultoras.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InterfaceUtils {

    /**
     * Hides the soft keyboard shown for the window that holds the view.
     */
    public static void ocultarTeclado(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
