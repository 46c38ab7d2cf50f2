/*
 * Item type presenter contract, offering only an Android Context.
 */
package com.weldaza.doctorconsultoras.interfaces.itemTipoActivity;

import android.content.Context;

public interface IPresenter_ItemTipoActivity {
    Context getContext();
}
