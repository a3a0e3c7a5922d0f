/*
 * For sign-in, SocializeManager passes REQUEST_CODE_LOGIN as requestCode, and its onSuccess data
 * holds the keys access_token and openid.
 */
package com.dorletor.android.socail.listener.auth;

import com.dorletor.android.socail.core.SocializeMedia;

import java.util.Map;

/**
 * Result of a third-party sign-in.
 */
public interface SocializeListener {
    void onSuccess(SocializeMedia type, int requestCode, Map<String, String> data);

    void onError(SocializeMedia type, int requestCode, Throwable e);

    void onCancel();
}
