/*
 * Schedule summary presenter: void lookup by order id, CPF/CNPJ update by client id, and menu
 * handling.
 */
package com.weldaza.doctorconsultoras.interfaces.ResumoAgendamentoActivity;

import android.view.MenuItem;

public interface IPresenter_ResumoAgendamentoActivity {

    void obterResumoAgendamentos(int ordemServicoId);
    void atualizarCpfCnpjCliente(int idCliente, String cpfCnpj);
    boolean onOptionsItemSelected(MenuItem item);
}
