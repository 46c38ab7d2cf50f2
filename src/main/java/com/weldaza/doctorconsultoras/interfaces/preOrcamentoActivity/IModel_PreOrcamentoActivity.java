/*
 * Pre-budget model: returns the addresses for a client id and a list of service orders, the latter
 * taking no client.
 */
package com.weldaza.doctorconsultoras.interfaces.preOrcamentoActivity;

import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.OrdemServico;

import java.util.List;

public interface IModel_PreOrcamentoActivity {

    List<Endereco> preencherListaEnderecos(int idCliente);
    List<OrdemServico> preencherListaOrdensServico();
}
