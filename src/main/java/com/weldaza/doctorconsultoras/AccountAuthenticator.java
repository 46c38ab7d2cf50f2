/*
 * Acts as the app's Android account authenticator, answering AccountManager requests. When a token
 * is asked for, it returns the cached token if one exists. Otherwise, and when an account is added
 * or credentials updated, it returns an Intent for a sign-in screen instead of a token. That
 * Intent carries the account type, name, token type and the AccountAuthenticatorResponse, so the
 * launched activity can report its result back to AccountManager.
 */
package com.weldaza.doctorconsultoras;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldaza.doctorconsultoras.MVP.views.AuthenticatorActivity;
import com.weldaza.doctorconsultoras.MVP.views.LogInActivity;

public class AccountAuthenticator extends AbstractAccountAuthenticator {
	
	/**
	 * Used both to build the sign-in Intents and to obtain the AccountManager in getAuthToken.
	 */
	public Context mContext;

	public AccountAuthenticator(Context context) {
		super(context);
		this.mContext = context;
	}

	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
		final Intent intent = new Intent(mContext, AuthenticatorActivity.class);
		intent.putExtra("ACCOUNT_TYPE", accountType);
		// A missing token type falls back to "full", the one type that getAuthTokenLabel gives a
		// label for.
		intent.putExtra("AUTH_TYPE", authTokenType != null ? authTokenType : "full");
		// Passing the response lets AuthenticatorActivity hand the new account back to whoever
		// called AccountManager.addAccount.
		intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
		Bundle bundle = new Bundle();
		bundle.putParcelable(AccountManager.KEY_INTENT, intent);
		return bundle;
	}

	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
		return null;
	}

	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
		return null;
	}

	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        final AccountManager accountManager = AccountManager.get(mContext);
        // peekAuthToken only reads AccountManager's cache and makes no network call, so an
        // invalidated or never-stored token comes back as null.
        String authToken = accountManager.peekAuthToken(account, authTokenType);

        // TextUtils.isEmpty treats both null and "" as no token, so either case falls through to
        // the sign-in Intent.
        if (!TextUtils.isEmpty(authToken)) {
            final Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }

        // No usable token, so the caller is given an Intent that asks the user to sign in again,
        // prefilled with this account's name.
        final Intent intent = new Intent(mContext, AuthenticatorActivity.class);
        intent.putExtra("ACCOUNT_TYPE", account.type);
        intent.putExtra("ACCOUNT_NAME", account.name);
        intent.putExtra("AUTH_TYPE", authTokenType);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        final Bundle resultado = new Bundle();
        resultado.putParcelable(AccountManager.KEY_INTENT, intent);
        return resultado;
	}

	@Override
	public String getAuthTokenLabel(String authTokenType) {
        // Only "full" has a label; every other type gets null.
        if (authTokenType.equals("full")) return "Acesso completo a aplicação";
        else return null;
	}

	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
        // Unlike addAccount and getAuthToken, credential updates open LogInActivity, though with
        // the same set of extras.
        final Intent it = new Intent(mContext, LogInActivity.class);
        it.putExtra("ACCOUNT_TYPE", account.type);
        it.putExtra("ACCOUNT_NAME", account.name);
        it.putExtra("AUTH_TYPE", authTokenType);
        it.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, accountAuthenticatorResponse);
        final Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, it);
        return result;
	}

	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] strings) throws NetworkErrorException {
		return null;
	}
}
