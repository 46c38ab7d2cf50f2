/*
 * Keeps the logged-in user and its token in static fields and sends the user calls. getInstance
 * sets up the converter named by its key, so getInstance("usuario") must run before post or
 * obterUsuarioPorGuid, which read retrofitSemToken. atualizarUsuario uses the inherited retrofit
 * instead.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.api.UsuarioAPI;
import com.weldaza.doctorconsultoras.domain.EntityAux.UsuarioDados;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.domain.viewModels.UsuarioViewModel;
import com.weldaza.doctorconsultoras.utils.deserializer.UsuarioDadosDeserializer;
import com.weldaza.doctorconsultoras.utils.deserializer.UsuarioDeserializer;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the logged user and makes the user calls. Login and the guid lookup run before any token
 * exists, so they use their own Retrofit without the auth header.
 */
public class UsuarioService extends DataService {
    private static UsuarioService instance;
    private static Usuario usuario;
    /**
     * Null until getInstance("usuario") runs; creating a proxy from it before then throws
     * NullPointerException.
     */
    private static Retrofit retrofitSemToken;

    public static Usuario getUsuario() {
        return usuario;
    }

    public static void setUsuario(Usuario usuarioLogado) {
        usuario = usuarioLogado;
        // Keeps the inherited token in step with the user; passing null clears both.
        token = usuarioLogado != null ? usuarioLogado.getToken() : null;
    }

    /**
     * tipo "usuario": Usuario adapter, no token; "usuario dados": UsuarioDados adapter on the
     * authenticated client. Registered on every call because other services replace the shared one.
     */
    public static UsuarioService getInstance(String tipo) {
        if (instance == null) {
            instance = new UsuarioService();
        }
        // Switching on a null tipo throws NullPointerException. Any other unlisted key changes
        // nothing and just returns the instance.
        switch (tipo) {
            case "usuario":
                getDataSemToken(Usuario.class, new UsuarioDeserializer());
                break;
            case "usuario dados":
                getData(UsuarioDados.class, new UsuarioDadosDeserializer());
                break;
        }
        return instance;
    }

    private static void getDataSemToken(Type type, Object object) {
        // Builds a new Retrofit on every call with no client set, so Retrofit uses its own default
        // OkHttpClient. Gson's registerTypeAdapter accepts only a serializer, deserializer,
        // instance creator or TypeAdapter, and throws IllegalArgumentException for any other
        // object.
        retrofitSemToken = new Retrofit.Builder()
                .baseUrl(ValuesService.getUrlApi())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapter(type, object).create()))
                .build();
    }

    public Call<Usuario> post(Callback<Usuario> callback, String login, String senha) {
        UsuarioAPI api = retrofitSemToken.create(UsuarioAPI.class);
        Call<Usuario> call = api.post(login, senha);
        call.enqueue(callback);
        return call;
    }

    public Call<Usuario> obterUsuarioPorGuid(Callback<Usuario> callback, String guid) {
        UsuarioAPI api = retrofitSemToken.create(UsuarioAPI.class);
        Call<Usuario> call = api.obterUsuarioPorGuid(guid);
        call.enqueue(callback);
        return call;
    }

    public Call<UsuarioDados> atualizarUsuario(Callback<UsuarioDados> callback, UsuarioViewModel usuarioViewModel) {
        // Uses the inherited retrofit, which getInstance("usuario dados") sets up with the
        // UsuarioDados adapter.
        UsuarioAPI api = retrofit.create(UsuarioAPI.class);
        Call<UsuarioDados> call = api.atualizarUsuario(usuarioViewModel);
        call.enqueue(callback);
        return call;
    }
}
