/*
 * Retrofit calls for client addresses: a list for one client through a caller-chosen action
 * segment, plus read, delete, create and update of one address. Reads and deletes pass the address
 * id as a query parameter; create and update send an EnderecoViewModel as a JSON body.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EnderecoAPI {
    /**
     * action fills the last path segment, and clienteid is sent as a query parameter.
     */
    @GET("api/v1/endereco/{action}")
    Call<List<Endereco>> get(@Path("action") String action, @Query("clienteid") int clienteid);

    /**
     * Delete, create and update share one path with a trailing slash and differ only by HTTP
     * method.
     */
    @DELETE("api/v1/endereco/")
    Call<Endereco> excluirEnderecoPorId(@Query("enderecoId") int enderecoId);

    @GET("api/v1/endereco/id")
    Call<Endereco> obterEnderecoPorId(@Query("enderecoId") int enderecoId);

    @Headers("Content-type: application/json")
    @POST("api/v1/endereco/")
    Call<Endereco> salvarEndereco(@Body EnderecoViewModel enderecoViewModel);

    @Headers("Content-type: application/json")
    @PUT("api/v1/endereco/")
    Call<Endereco> atualizarEndereco(@Body EnderecoViewModel enderecoViewModel);
}
