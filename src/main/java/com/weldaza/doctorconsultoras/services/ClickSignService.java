/*
 * Reads signing documents over the shared client, either all of them or one picked by key. The
 * Documentos adapter is registered on the first getInstance, and both calls are enqueued and
 * returned so they can be cancelled.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.ClickSignAPI;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.Documentos;
import com.weldaza.doctorconsultoras.domain.Integracoes.ClickSign.PegarDocumento;
import com.weldaza.doctorconsultoras.utils.deserializer.ClickSign.DocumentosDeserializer;

import retrofit2.Call;
import retrofit2.Callback;

public class ClickSignService extends DataService{
    private static ClickSignService instance;

    public static ClickSignService getInstance(){
        if(instance == null){
            instance = new ClickSignService();
            getData(Documentos.class, new DocumentosDeserializer());
        }
        return instance;
    }

    public Call<Documentos> pegarTodosDocumentos(Callback<Documentos> callback){
        ClickSignAPI api = retrofit.create(ClickSignAPI.class);
        // The request takes no arguments, so anything that identifies the caller comes only from
        // the shared client's interceptor.
        Call<Documentos> call = api.pegarTodosDocumentos();
        call.enqueue(callback);
        return call;
    }

    /**
     * chave and accessToken are passed to the API lookup unchanged.
     */
    public Call<PegarDocumento> pegarDocumentoEspecifico(Callback<PegarDocumento> callback, String chave, String accessToken){
        ClickSignAPI api = retrofit.create(ClickSignAPI.class);
        // The PegarDocumento response is parsed by whatever adapters the shared gson holds at that
        // moment.
        Call<PegarDocumento> call = api.obterDocumentoEspecifico(chave, accessToken);
        call.enqueue(callback);
        return call;
    }
}
