/*
 * Fetches consultant reports of three kinds, each filtered by a RelatorioConsultorFilter. The
 * static tipos map turns a report key into its class, and getInstance passes that class and a
 * matching deserializer to the inherited getData before returning the one shared instance. Each
 * fetch method then makes its API proxy from the inherited retrofit field when it is called and
 * queues the call, so it uses whatever the latest getInstance call set up.
 */
package com.weldaza.doctorconsultoras.services;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.weldaza.doctorconsultoras.api.RelatorioAPI;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioAtendimentoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioComissaoConsultor;
import com.weldaza.doctorconsultoras.domain.Relatorios.RelatorioMetasConsultor;
import com.weldaza.doctorconsultoras.domain.filters.RelatorioConsultorFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Consultant reports. The key given to getInstance ("comissao", "metas" or "atendimento") picks the
 * report type registered on the shared Retrofit, which is rebuilt on every getInstance call.
 */
public class RelatorioService extends DataService {
    private static RelatorioService instance;

    /**
     * Maps a report key to its result class. HashMap.get gives null for any other key, including
     * null, and that null is passed on to getData unchanged.
     */
    private static final Map<String, Class<?>> tipos = new HashMap<>();

    static {
        tipos.put("comissao", RelatorioComissaoConsultor.class);
        tipos.put("metas", RelatorioMetasConsultor.class);
        tipos.put("atendimento", RelatorioAtendimentoConsultor.class);
    }

    public static RelatorioService getInstance(String tipo){
        if(instance == null){
            instance = new RelatorioService();
        }
        final Class<?> classe = tipos.get(tipo);
        // The lambda captures classe and maps each matching JSON value with a fresh Gson that has
        // no adapters registered, so fields bind by name.
        getData(classe, (JsonDeserializer<Object>) (json, typeOfT, context) -> new Gson().fromJson(json, classe));
        return instance;
    }

    public Call<List<RelatorioComissaoConsultor>> obterComissaoConsultor(Callback<List<RelatorioComissaoConsultor>> callback, RelatorioConsultorFilter filter){
        RelatorioAPI api = retrofit.create(RelatorioAPI.class);
        Call<List<RelatorioComissaoConsultor>> call = api.obterRelatorioComissaoConsultor(filter);
        call.enqueue(callback);
        return call;
    }

    public Call<List<RelatorioMetasConsultor>> obterMetasConsultor(Callback<List<RelatorioMetasConsultor>> callback, RelatorioConsultorFilter filter){
        RelatorioAPI api = retrofit.create(RelatorioAPI.class);
        Call<List<RelatorioMetasConsultor>> call = api.obterRelatorioMetasConsultor(filter);
        call.enqueue(callback);
        return call;
    }

    public Call<List<RelatorioAtendimentoConsultor>> obterAtendimentosConsultor(Callback<List<RelatorioAtendimentoConsultor>> callback, RelatorioConsultorFilter filter){
        RelatorioAPI api = retrofit.create(RelatorioAPI.class);
        Call<List<RelatorioAtendimentoConsultor>> call = api.obterRelatorioAtendimentoConsultor(filter);
        call.enqueue(callback);
        return call;
    }
}
