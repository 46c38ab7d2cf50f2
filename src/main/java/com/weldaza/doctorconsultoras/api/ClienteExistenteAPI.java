/*
 * Two overloaded GETs on api/v1/cliente/{ctrl}. One searches by name, email, CPF/CNPJ and phone
 * and returns basic records; the other loads one full Cliente by id.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.Cliente;
import com.weldaza.doctorconsultoras.domain.ClienteBasico;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClienteExistenteAPI {
    /**
     * Retrofit leaves out query parameters whose value is null, so callers can pass null for
     * unused search fields.
     */
    @GET("api/v1/cliente/{ctrl}")
    Call<List<ClienteBasico>> get(@Path("ctrl") String ctrl, @Query("Nome") String nome, @Query("Email") String email, @Query("CpfCnpj") String cpf, @Query("Telefone") String telefone);

    /**
     * This uses the same path template as the search; only the caller's ctrl value and the id
     * parameter tell the two apart.
     */
    @GET("api/v1/cliente/{ctrl}")
    Call<Cliente> get(@Path("ctrl") String ctrl, @Query("id") int id);
}
