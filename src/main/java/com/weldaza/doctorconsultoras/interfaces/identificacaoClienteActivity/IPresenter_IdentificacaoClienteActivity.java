/*
 * Client identification presenter: attaches search and save handlers to view widgets, finds
 * clients by four strings or a ClienteFilter, and saves a lead or sets its address.
 */
package com.weldaza.doctorconsultoras.interfaces.identificacaoClienteActivity;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.view.MenuItem;
import android.widget.EditText;

import com.weldaza.doctorconsultoras.domain.ClienteBasico;
import com.weldaza.doctorconsultoras.domain.filters.ClienteFilter;
import com.weldaza.doctorconsultoras.domain.viewModels.ClienteViewModel;

public interface IPresenter_IdentificacaoClienteActivity {
    Context getContext();
    /**
     * Overloaded with the FloatingActionButton form below, so search can be wired to a text field
     * or to a button.
     */
    void adicionarEventoDeBusca(EditText editText);
    void adicionarEventoDeBusca(FloatingActionButton botao);
    void adicionarEventoSalvar(FloatingActionButton botao);
    void obterClientes(String nome, String email, String cpfCnpj, String telefone);
    void obterClientes(ClienteFilter filter);
    void salvarLead(ClienteViewModel cliente);
    void configurarEnderecoLead(String cep, ClienteBasico cliente);
    boolean onOptionsItemSelected(MenuItem item);
}
