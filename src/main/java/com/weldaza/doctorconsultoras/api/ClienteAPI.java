/*
 * Retrofit calls that write client data: a PUT that updates a client's CPF/CNPJ by id through
 * query parameters, and a POST that saves a lead from a ClienteViewModel JSON body.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.viewModels.ClienteViewModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The PUT returns Call<Object>, so its response body stays untyped. The POST's endpoint is chosen
 * by the {ctrl} segment the caller passes.
 */
public interface ClienteAPI {

    // --------------------------------------------------------------- ATUALIZAR

    @Headers("Content-type: application/json")
    @PUT("api/v1/cliente/atualizarCpfCnpj")
    Call<Object> atualizarCpfCnpjCliente(@Query("clienteId") int clienteId,@Query("cpfCnpj") String cpfCnpj);



    // --------------------------------------------------------------- SALVAR

    @Headers("Content-type: application/json")
    @POST("api/v1/cliente/{ctrl}")
    Call<Cliente> salvarLead(@Path("ctrl") String ctrl, @Body ClienteViewModel clienteViewModel);

}
