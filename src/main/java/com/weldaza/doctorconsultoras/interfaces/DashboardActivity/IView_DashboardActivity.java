/*
 * Dashboard view contract, limited to a single finish call.
 */
package com.weldaza.doctorconsultoras.interfaces.DashboardActivity;

public interface IView_DashboardActivity {
    void finish();
}
