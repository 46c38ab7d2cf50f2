/*
 * Fetches the list of cancellation reasons over the shared client and parses each entry with the
 * MotivoCancelamento adapter registered on the first getInstance.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.MotivoCancelamentoAPI;
import com.weldaza.doctorconsultoras.domain.MotivoCancelamento;
import com.weldaza.doctorconsultoras.utils.deserializer.MotivoCancelamentoDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class MotivoCancelamentoService extends DataService{
    private static MotivoCancelamentoService instance;
    protected Context context;

    public static MotivoCancelamentoService getInstance(){
        if(instance == null){
            instance = new MotivoCancelamentoService();
            getData(MotivoCancelamento.class, new MotivoCancelamentoDeserializer());
        }
        return instance;
    }

    public Call<List<MotivoCancelamento>> obterListaMotivoCancelamento(Callback<List<MotivoCancelamento>> callback){
        MotivoCancelamentoAPI api = retrofit.create(MotivoCancelamentoAPI.class);
        // No parameters are sent, so anything that identifies the caller comes only from the
        // shared client's interceptor. The returned Call can be cancelled.
        Call<List<MotivoCancelamento>> call = api.obterListaMotivosCancelamento();
        call.enqueue(callback);
        return call;
    }
}
