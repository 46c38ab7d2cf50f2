/*
 * Limits the view to two calls matching an Activity's getIntent and finish.
 */
package com.weldaza.doctorconsultoras.interfaces.AgendamentoActivity;

import android.content.Intent;

public interface IView_AgendamentoActivity
{
    Intent getIntent();
    void finish();
}
