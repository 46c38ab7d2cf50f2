/*
 * Screen that acts as both the view and the listener of a UserPresenter: it creates the presenter
 * in onCreate, lets it fill the options menu, and shows load errors as a short toast.
 */
package com.weldaza.doctorconsultoras.teste.views;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.Toast;

import com.weldaza.doctorconsultoras.teste.model.User;
import com.weldaza.doctorconsultoras.teste.presenters.UserPresenter;

public class UserActivity extends AppCompatActivity implements UserPresenter.UserPresenterListener {

    UserPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before onCreateOptionsMenu runs, because that method calls
        // it; onCreate always comes before menu creation.
        presenter = new UserPresenter(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        presenter.createMenu(menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onUserInfoLoaded(User user) {

    }

    @Override
    public void onError(String error) {

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
