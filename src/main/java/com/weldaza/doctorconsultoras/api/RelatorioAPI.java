/*
 * Three consultant report requests, for service, goals and commission. Each POSTs the same
 * RelatorioConsultorFilter body and receives a list of rows of its own report type.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioAtendimentoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioComissaoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioMetasConsultor;
import com.weldaza.doctorconsultoras.domain.filters.RelatorioConsultorFilter;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * No Content-type header is declared here, so the body's media type comes from the converter
 * registered with Retrofit.
 */
public interface RelatorioAPI {

    // Obter Relatorio Atendimento Consultor
    @POST("api/v1/relatorios/atendimentoconsultores")
    Call<List<RelatorioAtendimentoConsultor>> obterRelatorioAtendimentoConsultor(@Body RelatorioConsultorFilter filter);

    // Obter Relatorio Metas Consultor
    @POST("api/v1/relatorios/metasconsultores")
    Call<List<RelatorioMetasConsultor>> obterRelatorioMetasConsultor(@Body RelatorioConsultorFilter filter);

    // Obter Relatorio Comissão Consultor
    @POST("api/v1/relatorios/comissaoconsultores")
    Call<List<RelatorioComissaoConsultor>> obterRelatorioComissaoConsultor(@Body RelatorioConsultorFilter filter);

}
