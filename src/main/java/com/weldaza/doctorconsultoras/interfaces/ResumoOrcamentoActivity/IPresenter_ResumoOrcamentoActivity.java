/*
 * Budget summary presenter: every call except onOptionsItemSelected returns void, so fetched
 * orders, addresses, clients and cancellation reasons must reach the view through the
 * implementation. Coupon activation takes a code and an order id, while deactivation takes only
 * the id.
 */
package com.weldaza.doctorconsultoras.interfaces.ResumoOrcamentoActivity;

import android.view.MenuItem;

import com.weldaza.doctorconsultoras.domain.ExclusaoOS;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;

public interface IPresenter_ResumoOrcamentoActivity {
    void obterOrdemServicoPorId(int id);
    void excluirItemPorId(int id);
    void ativarCupom(String codBase, int idOrdemServico);
    void desativarCupom(int idOrdemServico);
    void atualizarEnderecoOS(OrdemServico ordemServico);
    void obterEnderecoLead(int idCliente);
    void atualizarEnderecoLead(EnderecoViewModel endereco);
    void obterMotivoCancelamentoOS();
    void cancelarOS(ExclusaoOS exclusao);
    void obterClientePorId(int id);
    boolean onOptionsItemSelected(MenuItem item);
}
