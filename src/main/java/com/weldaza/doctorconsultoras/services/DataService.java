/*
 * Base class for the service singletons, holding one static Gson, Retrofit and token that all
 * subclasses share. getData rebuilds the Gson with a single type adapter and wraps it in a new
 * Retrofit, so the service that called it last decides how every later response is parsed.
 * getNotificacoesAPI converts an error body into notification objects with that same Retrofit.
 */
package com.weldaza.doctorconsultoras.services;

import com.weldaza.doctorconsultoras.domain.Notificacao;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

abstract class DataService {
    protected static Retrofit retrofit;
    protected static Gson gson;
    protected static String token;

    public static void getData(Type type, Object object){
        // A new GsonBuilder is used on each call, so only the adapter given now is registered and
        // adapters from earlier calls are dropped.
        gson = new GsonBuilder().registerTypeAdapter(type, object).create();

        // The token is read from the user only while it is unset or empty. UsuarioService.setUsuario
        // replaces it, and every client reads it as each request is sent.
        if(token == null || token.isEmpty()){
            token = UsuarioService.getUsuario().getToken();
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new BasicAuthInterceptor(token).intercept(chain))
                .readTimeout(1000000, TimeUnit.SECONDS)
                .writeTimeout(1000000, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(ValuesService.getUrlApi())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static Notificacao[] getNotificacoesAPI(Response response){
        Notificacao[] notificacaos;
        try {
            // Needs retrofit to have been built by some getInstance first. On IOException it
            // returns a single notification describing the conversion failure instead.
            notificacaos = (Notificacao[]) retrofit.responseBodyConverter(Notificacao[].class, new Annotation[0]).convert(response.errorBody());
        } catch (IOException e) {
            e.printStackTrace();
            notificacaos = new Notificacao[1];
            Notificacao notificacao = new Notificacao();
            notificacao.descricao = new ArrayList<>();
            notificacao.descricao.add("erro ao converter lista de notificacoes da API");
            notificacaos[0] = notificacao;
        }
        return notificacaos;
    }
}
