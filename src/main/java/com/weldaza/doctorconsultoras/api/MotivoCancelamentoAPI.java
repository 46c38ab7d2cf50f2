/*
 * Single GET with no parameters that returns the list of cancellation reasons.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MotivoCancelamentoAPI {
    @GET("api/v1/motivocancelamento/listar")
    Call<List<MotivoCancelamento>> obterListaMotivosCancelamento();
}
