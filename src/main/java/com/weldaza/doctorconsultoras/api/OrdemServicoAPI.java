/*
 * Retrofit calls for service orders. They list orders by client, read one by id, and create or
 * update from an OrdemServicoViewModel JSON body. Two GETs apply or remove a discount coupon, and
 * two POSTs send an ExclusaoOS body. Every call except the two ExclusaoOS POSTs answers with order
 * data.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.ExclusaoOS;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.viewModels.OrdemServicoViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * cancelar and naoFechou have identical signatures and path templates, so only the action string
 * the caller passes sends them to different endpoints.
 */
public interface OrdemServicoAPI {
    /**
     * action selects the listing endpoint, and clienteid goes as a query parameter.
     */
    @GET("api/v1/ordemservico/{action}")
    Call<List<OrdemServico>> get(@Path("action") String action, @Query("clienteid") int clienteid);

    // Obter OS Por ID
    @GET("api/v1/ordemservico/obterporid")
    Call<OrdemServico> obterOSPorId(@Query("id") int id);

    // Salvar Padrão
    @Headers("Content-type: application/json")
    @POST("api/v1/ordemservico")
    Call<OrdemServico> salvar(@Body OrdemServicoViewModel ordemServicoViewModel);

    // Atualizar OS
    @Headers("Content-type: application/json")
    @PUT("api/v1/ordemservico")
    Call<OrdemServico> atualizar(@Body OrdemServicoViewModel ordemServicoViewModel);

    // Ativar Cupom Desconto
    @GET("api/v1/ordemservico/ativarcupom")
    Call<OrdemServico> ativarCupomDesconto(@Query("codigo") String codigo, @Query("id") int id);

    // Desativar Cupom Desconto
    @GET("api/v1/ordemservico/desativarcupom")
    Call<OrdemServico> desativarCupomDesconto(@Query("id") int osId);

    // Cancelar
    @Headers("Content-type: application/json")
    @POST("api/v1/ordemservico/{action}")
    Call<ExclusaoOS> cancelar(@Path("action") String action, @Body ExclusaoOS exclusaoOS);

    // Não fechou
    @Headers("Content-type: application/json")
    @POST("api/v1/ordemservico/{action}")
    Call<ExclusaoOS> naoFechou(@Path("action") String action, @Body ExclusaoOS exclusaoOS);
}
