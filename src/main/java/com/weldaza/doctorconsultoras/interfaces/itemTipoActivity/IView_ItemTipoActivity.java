/*
 * Item type view, exposing getIntent and finish to the presenter.
 */
package com.weldaza.doctorconsultoras.interfaces.itemTipoActivity;

import android.content.Intent;

public interface IView_ItemTipoActivity {
    Intent getIntent();
    void finish();
}
