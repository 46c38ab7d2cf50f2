package com.weldaza.doctorconsultoras;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands AccountAuthenticator's binder to the system AccountManager.
 */
public class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
