/*
 * A static wrapper around the platform account manager, limited to one account type. init must run
 * before any other call, because it fills the static fields that every method reads. The current
 * account is the first account of that type, looked up again on every call. Without GET_ACCOUNTS
 * permission that account is null, so reads return null and writes do nothing. Adding, removing
 * and user-data writes notify the optional AccountListener. Login questions go to a LoginGuard,
 * which must have been set first.
 */
package com.dorletor.beauty.account;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import java.io.IOException;

public class AccountManager {
    private static android.accounts.AccountManager accountManager;
    private static String accountType;
    /**
     * Package-visible; getCurrentAccount uses it for the GET_ACCOUNTS permission check.
     */
    static Context context;
    private static AccountListener changeListener;
    private static LoginGuard loginDelegate;

    /**
     * The context stays referenced from a static field until init runs again, and each call
     * replaces all three fields.
     */
    public static void init(Context context, String accountType) {
        AccountManager.accountType = accountType;
        AccountManager.context = context;
        AccountManager.accountManager = android.accounts.AccountManager.get(context);
    }

    /**
     * callback must implement both LoginGuard and AccountListener; otherwise one of the
     * casts throws ClassCastException.
     */
    public static void init(Context context, String accountType, AccountCallback callback) {
        init(context, accountType);
        setLoginDelegate((LoginGuard) callback);
        setChangeListener((AccountListener) callback);
    }

    public static android.accounts.AccountManager getAccountManager() {
        return accountManager;
    }

    public static void setLoginDelegate(LoginGuard delegate) {
        loginDelegate = delegate;
    }

    public static void setChangeListener(AccountListener listener) {
        changeListener = listener;
    }

    /**
     * onLoginChanged fires only when addAccountExplicitly reports the account added.
     */
    public static void addAccount(Account account, String password, Bundle userData) {
        // The account is added whether or not a listener exists; the && short-circuit skips only
        // the notification.
        if (accountManager.addAccountExplicitly(account, password, userData) && changeListener != null) {
            changeListener.onLoginChanged();
        }
    }

    public static void setAuthToken(Account account, String authTokenType, String authToken) {
        accountManager.setAuthToken(account, authTokenType, authToken);
    }

    /**
     * Removal runs asynchronously. onLogout fires only when the future reports true. Cancellation,
     * IO and authenticator failures are printed and swallowed, so the listener is not told about
     * them.
     */
    public static void removeAccount() {
        Account account = getCurrentAccount();
        if (account != null) {
            AccountManagerCallback<Boolean> callback = new AccountManagerCallback<Boolean>() {
                @Override public void run(AccountManagerFuture<Boolean> future) {
                    try {
                        boolean result = future.getResult();
                        if (result && changeListener != null) {
                            changeListener.onLogout();
                        }
                    } catch (OperationCanceledException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (AuthenticatorException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Passing a null handler makes the platform run the callback on the main thread.
            accountManager.removeAccount(account, callback, null);
        }
    }

    /**
     * The value is stored before the listener runs, so onUserUpdated can read it back through
     * getUserData.
     */
    public static void setUserData(String key, String value) {
        Account account = getCurrentAccount();
        if (account != null) {
            accountManager.setUserData(account, key, value);
            if (changeListener != null) {
                changeListener.onUserUpdated(key, value);
            }
        }
    }

    public static String getUserData(String key) {
        Account account = getCurrentAccount();
        return account == null ? null : getAccountManager().getUserData(account, key);
    }

    @Nullable
    public static String peekAuthToken(String authTokenType) {
        Account account = getCurrentAccount();
        return account == null ? null : accountManager.peekAuthToken(account, authTokenType);
    }

    public static String getNickName() {
        return getUserData(AccountConstants.USER_NICK);
    }

    // Returns the first account of the configured type, or null without GET_ACCOUNTS permission.
    @Nullable public static Account getCurrentAccount() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // When several accounts of the type exist, the order returned here decides which one is
        // treated as current.
        final Account[] accounts = accountManager.getAccountsByType(accountType);
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * This and the three methods below call loginDelegate with no null check, so a
     * NullPointerException follows unless init with a callback or setLoginDelegate ran first.
     */
    public static boolean isLoggedIn() {
        return loginDelegate.isLoggedIn();
    }

    public static boolean isBindMobile() {
        return loginDelegate.hasMobileToken();
    }

    public static boolean login(Context context) {
        return loginDelegate.requireLogin(context);
    }

    public static boolean loginWithType(Context context, String type) {
        return loginDelegate.requireLoginFor(context, type);
    }
}
