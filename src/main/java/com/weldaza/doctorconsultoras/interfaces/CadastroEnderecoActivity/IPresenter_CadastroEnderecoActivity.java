/*
 * Address presenter contract: CEP and full-address lookups return void, save and update take an
 * EnderecoViewModel, and getContext supplies an Android Context.
 */
package com.weldaza.doctorconsultoras.interfaces.CadastroEnderecoActivity;

import android.content.Context;

import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;

public interface IPresenter_CadastroEnderecoActivity {
    Context getContext();
    void obterEnderecoViaCep(String cep);
    void obterLatLngPorEndereco(String enderecoCompleto);
    void salvarEndereco(EnderecoViewModel endereco);
    void atualizarEndereco(EnderecoViewModel endereco);
}
