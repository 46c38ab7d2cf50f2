/*
 * Single void call, so fetched videos reach the view elsewhere.
 */
package com.weldaza.doctorconsultoras.interfaces.TreinamentoActivity;

public interface IPresenter_TreinamentoActivity {

    void obterVideosConsultor();
}
