/*
 * Looks up service units over Retrofit. The singleton registers the Unidade deserializer through
 * the inherited getData only on first creation. The id lookup builds its proxy from the inherited
 * retrofit field.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.UnidadeAPI;
import com.weldaza.doctorconsultoras.domain.Unidade;
import com.weldaza.doctorconsultoras.utils.deserializer.UnidadeDeserializer;

import retrofit2.Call;
import retrofit2.Callback;

public class UnidadeService extends DataService {
    private static UnidadeService instance;

    public static UnidadeService getInstance(){
        if(instance == null){
            instance = new UnidadeService();
            getData(Unidade.class, new UnidadeDeserializer());
        }
        return instance;
    }

    /**
     * The reply is the bare unit id.
     */
    public void obterUnidadeIdPorCodigoIbge(Callback<Integer> callback, String codigoIbge){
        UnidadeAPI api = retrofit.create(UnidadeAPI.class);
        Call<Integer> call = api.obterUnidadeIdPorCodigoIbge(codigoIbge);
        // Nothing is returned, so the caller cannot cancel the request, and the id arrives only
        // through the callback.
        call.enqueue(callback);
    }
}
