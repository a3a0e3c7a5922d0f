/*
 * Bridges the app to the account library as both its login guard and its account listener: the
 * login checks read AccountManager state, while the three listener callbacks do nothing.
 */
package com.dorletor.beautyidea.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorletor.beauty.account.AccountListener;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.account.LoginGuard;

public class AccountCallback implements LoginGuard, AccountListener {

    @Override
    public boolean isLoggedIn() {
        return AccountManager.getCurrentAccount() != null;
    }

    @Override
    public boolean hasMobileToken() {
        // Has mobile access token ?
        return !TextUtils.isEmpty(AccountManager.getUserData("MOBILE"));
    }

    /**
     * Returns true only when a full-access token is stored; otherwise it shows a toast and starts
     * the sign-in screen by intent action, then returns false so the caller can stop.
     */
    @Override
    public boolean requireLogin(Context context) {
        // Check login states
        String token = AccountManager.peekAuthToken("Full access");
        if (TextUtils.isEmpty(token)) {
            Toast.makeText(context, "登录之后更精彩！", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent("com.dorletor.beautyidea.ui.sign.SignActivity"));
        }
        return !TextUtils.isEmpty(token);
    }

    /**
     * Always returns false without prompting, whatever the reason.
     */
    @Override
    public boolean requireLoginFor(Context context, String reason) {
        return false;
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginChanged() {

    }

    @Override
    public void onUserUpdated(String reason, String errorMessage) {

    }
}
