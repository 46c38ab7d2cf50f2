/*
 * User calls: a form-encoded POST with a user name and password, a GET that finds a user by guid,
 * and a PUT that updates a user from a UsuarioViewModel body.
 */
package com.weldaza.doctorconsultoras.api;

import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface UsuarioAPI {
    /**
     * FormUrlEncoded makes Retrofit send the two Field values as an
     * application/x-www-form-urlencoded body instead of JSON.
     */
    @FormUrlEncoded
    @POST("api/v1/usuarios")
    Call<Usuario> post(@Field("nomeUsuario") String nomeUsuario, @Field("senha") String senha);

    // Obter usuário por Guid
    @GET("api/v1/usuarios/guid")
    Call<Usuario> obterUsuarioPorGuid(@Query("guid") String guid);

    /**
     * The update answers with UsuarioDados, not Usuario.
     */
    @PUT("api/v1/usuarios")
    Call<UsuarioDados> atualizarUsuario (@Body UsuarioViewModel usuarioViewModel);

}
