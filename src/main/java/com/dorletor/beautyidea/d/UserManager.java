package com.dorletor.beautyidea.d;

import android.content.Context;

import com.dorletor.beautyidea.model.Users;

/** The signed-in user as a_2, which keeps it, has it. */
public class UserManager {
    private final a_2 store;

    private UserManager(a_2 store) {
        this.store = store;
    }

    public static UserManager getInstance(Context context) {
        return new UserManager(a_2.a(context));
    }

    public Users getUser() {
        return store.d();
    }
}
