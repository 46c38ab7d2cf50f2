/*
 * Registers the logged-in user as an Android account of the app's type and then opens the home
 * screen. onCreate fills in the account metadata on the user held by UsuarioService and calls
 * logar. logar builds a result Intent with type, email and token in an AsyncTask only when no such
 * account exists. finish(Intent) then stores the account, the user as JSON and the auth token.
 */
package com.weldaza.doctorconsultoras.MVP.views;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.User;
import com.weldaza.doctorconsultoras.domain.Usuario;
import com.weldaza.doctorconsultoras.services.UsuarioService;
import com.google.gson.Gson;

public class AuthenticatorActivity extends AccountAuthenticatorActivity {
    private AccountManager mAccountManager;
    private Usuario usuario;
    private User user;
    Bundle dadosLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_TemaPrincipal);

        super.onCreate(savedInstanceState);

        // The account type, name and token type are set on the shared user before logar and
        // finish(Intent) read them.
        usuario = UsuarioService.getUsuario();
        usuario.setAccountType("com.weldaza.doctorconsultoras");
        usuario.setAccountName("ACCOUNT_NAME");
        usuario.setAuthTokenType("full");
        mAccountManager = AccountManager.get(this);

        logar();
    }

    public void logar() {
        Account[] accounts = mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras");

        // It only registers when no account of this type exists; otherwise it just tells the user
        // one is already logged in.
        if (accounts.length == 0) {
            new AsyncTask<Void, Void, Intent>() {
                @Override
                protected Intent doInBackground(Void... params) {
                    // Built off the main thread; these three extras are exactly what
                    // finish(Intent) reads back in onPostExecute.
                    final Intent res = new Intent();

                    try {
                        res.putExtra(AccountManager.KEY_ACCOUNT_TYPE, usuario.getAccountType());
                        res.putExtra(AccountManager.KEY_ACCOUNT_NAME, usuario.getEmail());
                        res.putExtra(AccountManager.KEY_AUTHTOKEN, usuario.getToken());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return res;
                }

                @Override
                protected void onPostExecute(Intent intent) {
                    AuthenticatorActivity.this.finish(intent);
                }
            }.execute();
        }
        else {
            Toast.makeText(this, "Já existe uma conta desse aplicativo logada no dispositivo.", Toast.LENGTH_SHORT).show();
        }
    }

    public void finish(Intent intent) {
        Log.i("Script", "AuthenticatorActivity.finish()");

        String accountType = intent.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String accountToken = intent.getStringExtra(AccountManager.KEY_AUTHTOKEN);
        Account account = new Account(accountName, accountType);

        // A token whose text is "null", in any case, counts as rejected credentials, and nothing
        // is stored.
        if (accountToken.equalsIgnoreCase("null")) {
            Toast.makeText(this, "Dados de acesso incorretos!", Toast.LENGTH_SHORT).show();
        }
        else {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            // The whole user is stored as JSON under USUARIO_LOGADO, the key
            // BaseActivity.verificarLogin reads back.
            String json = gson.toJson(usuario);

            bundle.putString("USUARIO_LOGADO", json);

            mAccountManager.addAccountExplicitly(account, null, bundle);
            // The token is stored under the token type "full" set in onCreate.
            mAccountManager.setAuthToken(account, usuario.getAuthTokenType(), accountToken);
            setAccountAuthenticatorResult(intent.getExtras());
            finish();

            // The count is checked again after adding the account: with none it opens
            // LogInActivity, otherwise HomeActivity.
            if (mAccountManager.getAccountsByType("com.weldaza.doctorconsultoras").length == 0) {
                startActivity(new Intent(this, LogInActivity.class));
            }
            else {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }
    }
}
