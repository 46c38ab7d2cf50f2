/*
 * Geocodes a free-text address through the geocoding JSON endpoint under a ValuesService base
 * constant. The caller supplies the API key.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.GoogleMaps;
import com.weldaza.doctorconsultoras.services.ValuesService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleMapsAPI {
    @GET(ValuesService.URL_GOOGLE_MAPS + "maps/api/geocode/json")
    Call<GoogleMaps> get(@Query("address") String endereco, @Query("key") String key);
}
