/*
 * Stand-in for the QQ SDK's Tencent (sign-in service, not served): no QQ app or server is reached, so a
 * sign-in never starts.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** Returns -1: the sign-in did not start. */
    public int login(Activity activity, String scope) {
        return -1;
    }
}
