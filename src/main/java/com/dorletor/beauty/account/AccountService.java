/*
 * A bound service that exposes SignInAuthenticator to the system account framework. The
 * authenticator is built in onCreate, which the system runs before onBind.
 */
package com.dorletor.beauty.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AccountService extends Service {
    private SignInAuthenticator authenticator;

    @Override public void onCreate() {
        super.onCreate();
        authenticator = new SignInAuthenticator(this);
    }

    @Nullable @Override public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
