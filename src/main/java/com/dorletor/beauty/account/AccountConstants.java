/*
 * Holds string keys shared across the account code. USER_NICK is the user-data key read by
 * AccountManager.getNickName. The ARG_ keys are extras that SignInAuthenticator puts on its
 * sign-in intent. FULL_ACCESS and PACKAGE_NAME are plain values rather than keys.
 */
package com.dorletor.beauty.account;

public class AccountConstants {
    public static final String BACKGROUND = "BACKGROUND";
    public static final String AVATAR = "AVATAR";
    public static final String ARG_TO_BIND_MOBILE = "ARG_TO_BIND_MOBILE";
    public static final String TIME = "TIME";
    public static final String MOBILE = "MOBILE";
    public static final String FULL_ACCESS = "Full access";
    public static final String ARG_AUTH_TYPE = "ARG_AUTH_TYPE";
    public static final String BALANCE = "BALANCE";
    public static final String PACKAGE_NAME = "com.dorletor.beauty";
    public static final String USER_NICK = "USER_NICK";
    public static final String ARG_ACCOUNT_TYPE = "ARG_ACCOUNT_TYPE";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "ARG_IS_ADDING_NEW_ACCOUNT";
}
