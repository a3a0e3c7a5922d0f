package com.dorletor.beauty.account;

import android.content.Context;

/**
 * AccountManager forwards its login-state queries and login requests here unchanged.
 */
public interface LoginDelegate {

    boolean isLoggedIn();

    boolean isBindMobile();

    boolean startLogin(Context context);

    boolean startLoginWithType(Context context, String accountType);
}
