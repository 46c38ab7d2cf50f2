package com.weldaza.doctorconsultoras.teste.services;

import com.weldaza.doctorconsultoras.teste.model.User;

import retrofit2.Callback;

/**
 * Scaffold of the teste package: there is no user endpoint, so the request is never sent.
 */
public class UserServices {
    private static UserServices instance;

    public static UserServices getInstance() {
        if (instance == null) {
            instance = new UserServices();
        }
        return instance;
    }

    public void requestUsserInfo(Callback<User> callback) {
    }
}
