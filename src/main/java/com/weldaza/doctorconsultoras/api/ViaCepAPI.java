package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ViaCepAPI {
    /**
     * An absolute URL is used. The CEP fills the path segment and is path-encoded.
     */
    @GET("https://viacep.com.br/ws/{cep}/json/")
    Call<EnderecoViaCep> getEnderecoViaCep(@Path("cep") String cep);
}
