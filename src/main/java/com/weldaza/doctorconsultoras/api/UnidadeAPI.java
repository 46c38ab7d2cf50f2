package com.weldaza.doctorconsultoras.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The IBGE code is sent as a string, and the response body is a bare number.
 */
public interface UnidadeAPI {
    // Obter Id da Unidade Por Código IBGE
    @GET("api/v1/unidade/codigoIbge")
    Call<Integer> obterUnidadeIdPorCodigoIbge(@Query("codigoIBGE") String codigoIbge);
}
