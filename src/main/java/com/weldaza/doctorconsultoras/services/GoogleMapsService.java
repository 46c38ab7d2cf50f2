/*
 * Looks up an address through a maps API over the shared client, using the GoogleMaps adapter
 * registered on the first getInstance.
 */
package com.weldaza.doctorconsultoras.services;

import android.content.Context;

import com.weldaza.doctorconsultoras.api.GoogleMapsAPI;
import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.weldaza.doctorconsultoras.utils.deserializer.GoogleMapsDeserializer;

import retrofit2.Call;
import retrofit2.Callback;

public class GoogleMapsService extends DataService{
    private static GoogleMapsService instance;
    private String key;
    protected Context context;

    public static GoogleMapsService getInstance(){
        if(instance == null){
            instance = new GoogleMapsService();
            getData(GoogleMaps.class, new GoogleMapsDeserializer());
        }
        return instance;
    }

    public GoogleMapsService(){
        // Set once per instance and sent by get with every lookup.
        key = "YOUR_GOOGLE_MAPS_API_KEY";
    }

    public Call<GoogleMaps> get(Callback<GoogleMaps> callback, String enderecoApi){
        GoogleMapsAPI api = retrofit.create(GoogleMapsAPI.class);
        // The address text is sent as given, and the returned Call lets the caller cancel the
        // lookup.
        Call<GoogleMaps> call = api.get(enderecoApi, key);
        call.enqueue(callback);
        return call;
    }
}
