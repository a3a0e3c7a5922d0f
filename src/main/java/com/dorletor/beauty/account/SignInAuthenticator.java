/*
 * The authenticator the system calls for this account type; it never checks credentials itself.
 * addAccount returns an intent for a sign-in activity, and the framework launches it. getAuthToken
 * does the same when no token is cached, and otherwise returns the cached token directly. The
 * remaining operations return null, except hasFeatures, which reports false. getAuthToken goes
 * through the static AccountManager, so AccountManager.init must have run in this process first.
 */
package com.dorletor.beauty.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SignInAuthenticator extends AbstractAccountAuthenticator {

    public SignInAuthenticator(Context context) {
        super(context);
    }

    /**
     * This method, confirmCredentials, getAuthTokenLabel and updateCredentials return null.
     */
    @Override public Bundle editProperties(AccountAuthenticatorResponse response,
            String accountType) {
        return null;
    }

    @Override public Bundle addAccount(final AccountAuthenticatorResponse response,
            String accountType, String authTokenType, String[] requiredFeatures, Bundle options)
            throws NetworkErrorException {
        // The extras tell the sign-in activity that it is adding a new account and not binding a
        // mobile number.
        Intent intent = new Intent("com.dorletor.beautyidea.ui.sign.SignActivity");
        intent.putExtra(AccountConstants.ARG_ACCOUNT_TYPE, accountType);
        intent.putExtra(AccountConstants.ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(AccountConstants.ARG_IS_ADDING_NEW_ACCOUNT, true);
        intent.putExtra(AccountConstants.ARG_TO_BIND_MOBILE, false);
        // The response travels with the intent so the sign-in activity can hand its result back to
        // the caller waiting on addAccount.
        intent.putExtra(android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        bundle.putParcelable(android.accounts.AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException {
        // Only a token already stored for this account and type is used; no token is fetched from
        // elsewhere.
        String authToken = AccountManager.getAccountManager().peekAuthToken(account, authTokenType);
        if (TextUtils.isEmpty(authToken)) {
            String password = AccountManager.getAccountManager().getPassword(account);
            if (password != null) {
            }
        }
        Bundle result = null;
        // TextUtils.isEmpty treats an empty token like null, so both lead to the sign-in intent.
        if (!TextUtils.isEmpty(authToken)) {
            result = new Bundle();
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(android.accounts.AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(android.accounts.AccountManager.KEY_AUTHTOKEN, authToken);
        } else {
            // Unlike addAccount, this intent carries only the response and none of the ARG_
            // extras.
            final Intent intent = new Intent("com.dorletor.beautyidea.ui.sign.SignActivity");
            intent.putExtra(android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
            result = new Bundle();
            result.putParcelable(android.accounts.AccountManager.KEY_INTENT, intent);
        }
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
            String authTokenType, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] features) throws NetworkErrorException {
        // Reports false for any feature list, including an empty one.
        final Bundle result = new Bundle();
        result.putBoolean(android.accounts.AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
