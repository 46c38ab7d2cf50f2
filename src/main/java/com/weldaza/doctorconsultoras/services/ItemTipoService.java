/*
 * Fetches item types over the shared client: either the list for a unit or the store
 * characteristics of one type. The ItemTipo adapter is registered on the first getInstance, and
 * both calls are returned so they can be cancelled.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.OrdemServicoItemAPI;
import com.weldaza.doctorconsultoras.domain.ItemTipo;
import com.weldaza.doctorconsultoras.utils.Seguranca;
import com.weldaza.doctorconsultoras.utils.deserializer.ItemTipoDeserializer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class ItemTipoService extends DataService{
    private static ItemTipoService instance;
    protected Context context;

    public static ItemTipoService getInstance(){
        if(instance == null){
            instance = new ItemTipoService();
            getData(ItemTipo.class, new ItemTipoDeserializer());
        }
        return instance;
    }

    public Call<List<ItemTipo>> get(Callback<List<ItemTipo>> callback, int unidadeId){
        OrdemServicoItemAPI api = retrofit.create(OrdemServicoItemAPI.class);
        // Only the unit id is sent with this request.
        Call<List<ItemTipo>> call = api.obterListaItemTipoIconePorUnidade(unidadeId);
        call.enqueue(callback);
        return call;
    }

    public Call<ItemTipo> obterCaracteristicasItemLoja(Callback<ItemTipo> callback, int tipoItemId){
        Date data = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        // Day of the month from the device's clock in its default time zone, in the range 1 to 31.
        int diaAtual = cal.get(Calendar.DAY_OF_MONTH);
        // The unpadded decimal text goes to Seguranca.md5. On the 5th the input is "5", not "05",
        // so the value sent changes every day.
        String diaEncode = Seguranca.md5(String.valueOf(diaAtual));
        OrdemServicoItemAPI api = retrofit.create(OrdemServicoItemAPI.class);
        Call<ItemTipo> call = api.obterCaracteristicasItemLoja(tipoItemId, diaEncode);
        call.enqueue(callback);
        return call;
    }
}
