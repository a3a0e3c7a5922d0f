/*
 * Login checks and prompts, to which AccountManager's static login methods forward their arguments
 * unchanged.
 */
package com.dorletor.beauty.account;

import android.content.Context;

public interface LoginGuard extends AccountCallback {

    boolean isLoggedIn();

    boolean hasMobileToken();

    boolean requireLogin(Context context);

    boolean requireLoginFor(Context context, String accountType);
}
