/*
 * Single GET that lists item types, with the last path segment set by the caller's action string.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.ItemTipo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ItemTipoAPI {
    @GET("api/v1/ItemTipo/{action}")
    Call<List<ItemTipo>> get(@Path("action") String acao);
}
