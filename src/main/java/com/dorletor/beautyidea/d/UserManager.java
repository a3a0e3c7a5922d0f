/*
 * Reads the signed-in user from DorletorPreference. Each getInstance call builds a new wrapper,
 * but all wrappers share the single preference store.
 */
package com.dorletor.beautyidea.d;

import android.content.Context;

import com.dorletor.beautyidea.model.Users;

/** The signed-in user as DorletorPreference, which keeps it, has it. */
public class UserManager {
    private final DorletorPreference store;

    private UserManager(DorletorPreference store) {
        this.store = store;
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(DorletorPreference.getInstance(context));
    }

    public Users getUser() {
        return store.getUsers();
    }
}
