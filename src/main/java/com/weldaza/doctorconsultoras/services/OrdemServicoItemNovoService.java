/*
 * Saves a new service-order item over the shared client and receives an OrdemServico, parsed with
 * the adapter registered on the first getInstance.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.OrdemServicoItemAPI;
import com.weldaza.doctorconsultoras.domain.OrdemServico;
import com.weldaza.doctorconsultoras.domain.OrdemServicoItemNovo;
import com.weldaza.doctorconsultoras.utils.deserializer.OrdemServicoDeserializer;

import retrofit2.Call;
import retrofit2.Callback;

public class OrdemServicoItemNovoService extends DataService{
    private static OrdemServicoItemNovoService instance;
    protected Context context;

    public static OrdemServicoItemNovoService getInstance(){
        if(instance == null){
            instance = new OrdemServicoItemNovoService();
            getData(OrdemServico.class, new OrdemServicoDeserializer());
        }
        return instance;
    }

    public Call<OrdemServico> salvar(Callback<OrdemServico> callback, OrdemServicoItemNovo ordemServicoItemNovo){
        // Runs consolidarValores on the caller's object before it is serialized, so whatever that
        // step sets is part of the request body. It runs even if the request later fails.
        ordemServicoItemNovo.consolidarValores();

        OrdemServicoItemAPI api = retrofit.create(OrdemServicoItemAPI.class);
        Call<OrdemServico> call = api.salvar(ordemServicoItemNovo);
        call.enqueue(callback);
        return call;
    }
}
