/*
 * Creates leads and updates a client's cpfCnpj over the shared client. The first getInstance
 * registers ClienteExistenteDeserializer for the Cliente type.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.ClienteAPI;
import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.viewModels.ClienteViewModel;
import com.weldaza.doctorconsultoras.utils.deserializer.ClienteExistenteDeserializer;

import retrofit2.Call;
import retrofit2.Callback;

public class ClienteService extends DataService{
    private static ClienteService instance;

    public static ClienteService getInstance(){
        if(instance == null){
            instance = new ClienteService();
            getData(Cliente.class, new ClienteExistenteDeserializer());
        }
        return instance;
    }

    public void salvarLead(Callback<Cliente> callback, ClienteViewModel clienteViewModel){
        ClienteAPI api = retrofit.create(ClienteAPI.class);
        // Sends the fixed value "lead" together with the view model, and the result comes back as
        // a Cliente.
        Call<Cliente> call = api.salvarLead("lead", clienteViewModel);
        call.enqueue(callback);
    }

    public void atualizarCpfCnpjCliente(Callback<Object> callback, int id, String cpfCnpj){
        ClienteAPI api = retrofit.create(ClienteAPI.class);
        // The call is typed as Object, so Gson parses the response into generic maps and lists
        // with no Cliente mapping.
        Call<Object> call = api.atualizarCpfCnpjCliente(id, cpfCnpj);
        call.enqueue(callback);
    }
}
