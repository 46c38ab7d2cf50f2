/*
 * View contract offering the presenter only getIntent and finish.
 */
package com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity;

import android.content.Intent;

public interface IView_ResumoAgendamentoActivity {
    Intent getIntent();
    void finish();
}
