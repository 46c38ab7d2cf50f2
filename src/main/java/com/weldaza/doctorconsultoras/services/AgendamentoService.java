/*
 * Handles store appointments over the shared Retrofit client: it checks availability, saves a
 * booking and lists the summaries for a service order. Each method builds an API proxy, adds the
 * value from Seguranca.gerarToken, enqueues the request for the callback and returns the Call so
 * the caller can cancel it.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.AgendamentoAPI;
import com.weldaza.doctorconsultoras.domain.AgendamentoPerfeitoLoja;
import com.weldaza.doctorconsultoras.domain.AgendamentoResumo;
import com.weldaza.doctorconsultoras.domain.NovoAgendamentoPorObjeto;
import com.weldaza.doctorconsultoras.utils.Seguranca;
import com.weldaza.doctorconsultoras.utils.deserializer.AgendamentoPerfeitoLojaDeserializer;
import com.weldaza.doctorconsultoras.utils.deserializer.AgendamentoResumoDesserializer;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class AgendamentoService extends DataService {
    private static AgendamentoService instance;
    protected Context context;

    /**
     * Only the first call registers the AgendamentoPerfeitoLoja adapter. Because retrofit is
     * shared, a later getData from any service replaces it.
     */
    public static AgendamentoService getInstance(){
        if(instance == null){
            instance = new AgendamentoService();
            getData(AgendamentoPerfeitoLoja.class, new AgendamentoPerfeitoLojaDeserializer());
        }
        return instance;
    }

    public Call<AgendamentoPerfeitoLoja> obterDisponibilidadePerfeiaLojaPorOsId(Callback<AgendamentoPerfeitoLoja> callback, int id, String dataSelecionada, int numDias){
        AgendamentoAPI api = retrofit.create(AgendamentoAPI.class);
        Call<AgendamentoPerfeitoLoja> call = api.obterDisponibilidadePerfeiaLojaPorOsId(id, dataSelecionada, numDias , Seguranca.gerarToken());
        call.enqueue(callback);
        return call;
    }

    public Call<AgendamentoPerfeitoLoja> salvarLoja(Callback<AgendamentoPerfeitoLoja> callback, NovoAgendamentoPorObjeto novoAgendamento){
        AgendamentoAPI api = retrofit.create(AgendamentoAPI.class);
        Call<AgendamentoPerfeitoLoja> call = api.salvarLoja(novoAgendamento, Seguranca.gerarToken());
        call.enqueue(callback);
        return call;
    }

    public Call<List<AgendamentoResumo>> obterResumoAgendamentos(Callback<List<AgendamentoResumo>> callback, int osId){
        // Rebuilds the shared gson and retrofit with the AgendamentoResumo adapter before the
        // proxy is made. This request parses with that adapter, and later requests from every
        // service keep it until the next getData.
        getData(AgendamentoResumo.class, new AgendamentoResumoDesserializer());

        AgendamentoAPI api = retrofit.create(AgendamentoAPI.class);
        Call<List<AgendamentoResumo>> call = api.obterResumoAgendamentos(osId, Seguranca.gerarToken());
        call.enqueue(callback);
        return call;
    }
}
