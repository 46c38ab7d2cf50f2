/*
 * Loads the current user through an asynchronous Retrofit request and reports the outcome to a
 * listener; it also adds a removal entry to the options menu. UserActivity builds it with itself
 * as the listener, so loadUser returns at once and the result arrives later through
 * onUserInfoLoaded or onError.
 */
package com.weldaza.doctorconsultoras.teste.presenters;

import android.view.Menu;

import com.weldaza.doctorconsultoras.teste.model.User;
import com.weldaza.doctorconsultoras.teste.services.UserServices;
import com.weldaza.doctorconsultoras.teste.views.UserActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPresenter {
    private UserActivity activity;
    private UserPresenterListener listener;

    public UserPresenter(UserActivity activity, UserPresenterListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void createMenu(Menu menu){

        menu.add("Remover usuario");

    }

    public void loadUser(){

        // An HTTP response with a non-2xx status still reaches onResponse, so it is sent to
        // onError with the status message; only transport failures, such as no connection, reach
        // onFailure.
        UserServices.getInstance().requestUsserInfo(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User user = response.body();
                if (response.isSuccessful())
                    listener.onUserInfoLoaded(user);
                else
                    listener.onError(response.message());
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        });

    }


    public interface UserPresenterListener{
        public void onUserInfoLoaded(User user);
        public void onError(String error);
    }
}
