/*
 * Sends login credentials and looks up a user by guid through UsuarioService, then reports each
 * outcome to a listener. Both requests take a Retrofit Callback. A 2xx response passes on the
 * Usuario body, any other status goes to the invalid or not-loaded callback, and a transport
 * failure passes on the throwable's message. The view is kept only so context() can return it as
 * an Android Context, and it must be a Context at runtime.
 */
package com.weldaza.doctorconsultoras.MVP.presenters;

import android.content.Context;

import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.interfaces.LoginActivity.IPresenter_LoginActivity;
import com.weldaza.doctorconsultoras.interfaces.LoginActivity.IView_LoginActivity;
import com.weldaza.doctorconsultoras.services.UsuarioService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Presenter_LoginActivity implements IPresenter_LoginActivity {

    private IView_LoginActivity activity;
    /**
     * Receives every outcome of both requests; this presenter never calls the view directly.
     */
    private IPresenter_LoginActivityListener listener;

    /**
     * Login and lookup each have three outcomes: a 2xx response, another status, or a failure
     * before any response.
     */
    public interface IPresenter_LoginActivityListener{
        void onLoginValid(Usuario usuario);
        void onLoginInvalid(int codigo);
        void onLoginError(String mensagem);
        void onUsuarioLoaded(Usuario usuario);
        void onUsuarioNotLoaded();
        void onUsuarioError(String mensagem);
    }

    public Presenter_LoginActivity(IView_LoginActivity activity, IPresenter_LoginActivityListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public Context context() {
        // This cast throws ClassCastException if the view passed to the constructor is not a
        // Context.
        return (Context)activity;
    }

    @Override
    public void logarUsuario(String login, String senha){

        // The callback comes first, then login and senha in that order.
        UsuarioService.getInstance("usuario").post(new Callback<Usuario>() {
            @Override
            public void onResponse(Call<Usuario> call, Response<Usuario> response) {
                if(response.isSuccessful()){
                    // Retrofit's body() can be null for a 2xx response with no content, and it is
                    // passed on unchanged.
                    listener.onLoginValid(response.body());
                }else{
                    // The raw HTTP status is passed on, for example 401, so the listener decides
                    // how to read it.
                    listener.onLoginInvalid(response.code());
                }
            }

            @Override
            public void onFailure(Call<Usuario> call, Throwable t) {
                // getMessage() can return null, and that null is passed on.
                listener.onLoginError(t.getMessage());
            }
        }, login, senha);
    }

    @Override
    public void obterUsuarioPorGuid(String guid){
        UsuarioService.getInstance("usuario").obterUsuarioPorGuid(new Callback<Usuario>() {
            @Override
            public void onResponse(Call<Usuario> call, Response<Usuario> response) {
                if(response.isSuccessful()){
                    listener.onUsuarioLoaded(response.body());
                }else{
                    // Unlike login, the status code is dropped here, so every non-2xx status looks
                    // the same to the listener.
                    listener.onUsuarioNotLoaded();
                }
            }

            @Override
            public void onFailure(Call<Usuario> call, Throwable t) {
                listener.onUsuarioError(t.getMessage());
            }
        }, guid);
    }

}
