/*
 * Retrofit declarations for store scheduling: one GET reads availability for a service order over
 * a number of days, and two POSTs send a scheduling object or a bare id as JSON bodies. Every call
 * also carries a token as a query parameter, and the relative paths resolve against the base URL
 * of the Retrofit instance that creates the interface.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.AgendamentoPerfeitoLoja;
import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.weldaza.doctorconsultoras.domain.NovoAgendamentoPorObjeto;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns a Call that has not run yet; the caller chooses execute or enqueue.
 */
public interface AgendamentoAPI {
    // Obter disponibilidade perfeita loja por OS Id
    @GET("api/v1/agendamento/disponibilidadePerfeitalojaId")
    Call<AgendamentoPerfeitoLoja> obterDisponibilidadePerfeiaLojaPorOsId(@Query("ordemServicoId") int ordemServicoId, @Query("dia") String dia, @Query("numDias") int numDias,  @Query("token") String token);

    // Salvar
    @Headers("Content-type: application/json")
    @POST("api/v1/agendamento/objetoloja")
    Call<AgendamentoPerfeitoLoja> salvarLoja(@Body NovoAgendamentoPorObjeto novoAgendamentoPorObjeto, @Query("token") String token);

    // Obter Resumo Agendamentos
    @Headers("Content-type: application/json")
    @POST("api/v1/agendamento/obterresumoloja")
    Call<List<AgendamentoResumo>> obterResumoAgendamentos(@Body int id, @Query("token") String token);
}
