/*
 * Retrofit calls for service-order items. They save new items from an OrdemServicoItemNovo body
 * and delete one item by id. Store calls read the characteristics of an item type and save items
 * with a token, and another call lists item-type icons for a unit.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItem;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItemNovo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrdemServicoItemAPI {
    /**
     * Saving new items answers with the whole OrdemServico, not with the items alone.
     */
    @Headers("Content-type: application/json")
    @POST("api/v1/ordemservicoitem/salvarnovos")
    Call<OrdemServico> salvar(@Body OrdemServicoItemNovo ordemServicoItemNovo);

    /**
     * The item id goes as the id query parameter of a DELETE with no body.
     */
    @DELETE("api/v1/ordemservicoitem/excluirporid")
    Call<OrdemServicoItem> excluirItemPorId(@Query("id") int ordemServicoItemId);

    // ----------------------------------------- LOJA

    @GET("api/v1/ordemservicoitem/caracteristicaitemloja")
    Call<ItemTipo> obterCaracteristicasItemLoja(@Query("tipoItemId") int tipoItemId, @Query("token") String token);

    /**
     * This store variant takes the same body as salvar plus a token query parameter, but its
     * response is typed as ItemTipo.
     */
    @Headers("Content-type: application/json")
    @POST("api/v1/ordemservicoitem/salvarsemRetornoLoja")
    Call<ItemTipo> salvarSemRetornoLoja(@Body OrdemServicoItemNovo ordemServicoItemNovo, @Query("token") String token);

    /**
     * Unlike the store calls above, this one sends no token.
     */
    @GET("api/v1/ordemservicoitem/itemicone")
    Call<List<ItemTipo>> obterListaItemTipoIconePorUnidade(@Query("unidadeId") int unidadeId);
}
