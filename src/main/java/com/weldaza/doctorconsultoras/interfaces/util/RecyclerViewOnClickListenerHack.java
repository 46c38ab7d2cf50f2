/*
 * Click callback that passes the tapped view and its list position.
 */
package com.weldaza.doctorconsultoras.interfaces.util;

import android.view.View;

public interface RecyclerViewOnClickListenerHack {
    void onClickListener(View view, int posicao);
}
