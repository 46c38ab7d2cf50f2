/*
 * Manages client addresses over the shared client: listing them by client, looking one up by
 * postal code, and saving, updating, deleting or fetching one by id. The Endereco adapter is
 * registered on the first getInstance. The list and postal-code calls return their Call for
 * cancelling, while the four single-address methods only enqueue the request and report through
 * the callback.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.EnderecoAPI;
import com.weldaza.doctorconsultoras.api.ViaCepAPI;
import com.weldaza.doctorconsultoras.domain.Endereco;
import com.weldaza.doctorconsultoras.domain.EntityAux.EnderecoViaCep;
import com.weldaza.doctorconsultoras.domain.viewModels.EnderecoViewModel;
import com.weldaza.doctorconsultoras.utils.deserializer.EnderecoDeserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class EnderecoService extends DataService{
    private static EnderecoService instance;
    protected Context context;

    public static EnderecoService getInstance(){
        if(instance == null){
            instance = new EnderecoService();
            getData(Endereco.class, new EnderecoDeserializer());
        }
        return instance;
    }
    
    public Call<List<Endereco>> get(Callback<List<Endereco>> callback, int clienteId){
        EnderecoAPI api = retrofit.create(EnderecoAPI.class);
        // Sends the fixed value "cliente" with clienteId, and the result is parsed as a list using
        // the Endereco adapter.
        Call<List<Endereco>> call = api.get("cliente", clienteId);
        call.enqueue(callback);
        return call;
    }

    public Call<EnderecoViaCep> getEnderecoViaCep(Callback<EnderecoViaCep> callback, String enderecoCep){
        // Built on the same Retrofit, base URL and interceptor as the other address calls, with
        // the postal code passed exactly as given.
        ViaCepAPI api = retrofit.create(ViaCepAPI.class);
        Call<EnderecoViaCep> call = api.getEnderecoViaCep(enderecoCep);
        call.enqueue(callback);
        return call;
    }

    public void salvarEndereco(Callback<Endereco> callback, EnderecoViewModel enderecoViewModel){
        EnderecoAPI api = retrofit.create(EnderecoAPI.class);
        Call<Endereco> call = api.salvarEndereco(enderecoViewModel);
        call.enqueue(callback);
    }

    public void atualizarEndereco(Callback<Endereco> callback, EnderecoViewModel enderecoViewModel){
        EnderecoAPI api = retrofit.create(EnderecoAPI.class);
        // Update and save take the same view model type, so the only thing that decides which
        // operation runs is the method the caller picks.
        Call<Endereco> call = api.atualizarEndereco(enderecoViewModel );
        call.enqueue(callback);
    }

    public void excluirEndereco(Callback<Endereco> callback, int enderecoId){
        EnderecoAPI api = retrofit.create(EnderecoAPI.class);
        Call<Endereco> call = api.excluirEnderecoPorId(enderecoId);
        call.enqueue(callback);
    }

    public void obterEnderecoPorId(Callback<Endereco> callback, int enderecoId){
        EnderecoAPI api = retrofit.create(EnderecoAPI.class);
        Call<Endereco> call = api.obterEnderecoPorId(enderecoId);
        call.enqueue(callback);
    }
}
