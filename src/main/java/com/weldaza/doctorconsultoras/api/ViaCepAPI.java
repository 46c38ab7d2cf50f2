/*
 * Looks up an address by CEP, which fills the {cep} segment of ws/{cep}/json/ after the
 * ValuesService.URL_VIACEP base constant.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;
import com.weldaza.doctorconsultoras.services.ValuesService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ViaCepAPI {
    @GET(ValuesService.URL_VIACEP + "ws/{cep}/json/")
    Call<EnderecoViaCep> getEnderecoViaCep(@Path("cep") String cep);
}
