package com.dorletor.beautyidea.testing;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Android's account store keeps a user-data key whose value is null (the sign-in bundle has null avatar and names
 * for a new user); Robolectric's shadow throws on it. This shadow leaves such keys out, as reading them gives null.
 */
@Implements(AccountManager.class)
public class ShadowNullSafeAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
        Bundle values = new Bundle();
        if (userdata != null) {
            for (String key : userdata.keySet()) {
                if (userdata.get(key) != null) {
                    values.putString(key, userdata.get(key).toString());
                }
            }
        }
        return super.addAccountExplicitly(account, password, values);
    }
}
