/*
 * Looks up existing clients over the shared client, either by filter fields or by id. Both methods
 * enqueue the request and return nothing, so results arrive only through the callback and the
 * caller cannot cancel the request.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.ClienteExistenteAPI;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.ClienteBasico;
import com.weldaza.doctorconsultoras.domain.filters.ClienteFilter;
import com.weldaza.doctorconsultoras.utils.deserializer.ClienteExistenteDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ClienteExistenteService extends DataService {
    private static ClienteExistenteService instance;
    protected Context context;

    public static ClienteExistenteService getInstance(){
        if(instance == null){
            instance = new ClienteExistenteService();
            getData(ClienteBasico.class, new ClienteExistenteDeserializer());
        }
        return instance;
    }

    public void get(Callback<List<ClienteBasico>> callback, ClienteFilter filter){
        ClienteExistenteAPI api = retrofit.create(ClienteExistenteAPI.class);
        // Sends the fixed value "identificar" with the four filter fields. A null filter throws
        // NullPointerException before any request is built.
        Call<List<ClienteBasico>> call = api.get("identificar", filter.nome, filter.email, filter.cpfCnpj, filter.telefone);
        call.enqueue(callback);
    }

    public void obterClientePorId(Callback<Cliente> callback, int id){
        ClienteExistenteAPI api = retrofit.create(ClienteExistenteAPI.class);
        // Calls the same API method name with "id" and an int, which resolves to a different
        // overload that returns a single Cliente.
        Call<Cliente> call = api.get("id", id);
        call.enqueue(callback);
    }
}
