package com.dorletor.beautyidea.ui.activity;

import android.content.Context;
import android.os.Looper;

import com.dorletor.a.b;
import com.dorletor.beautyidea.d.a_2;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.common.util.h;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waits for the old client's replies, which loopj hands to the main looper from its own threads. */
public final class Replies {
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a user up on the server (as the old register call does) and keeps it as the signed-in user. */
    public static void signedIn(Context context, String username) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(b.url(b.z)).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("username=" + username + "&password=secret1&nickname=N" + username).getBytes(StandardCharsets.UTF_8));
        }
        if (http.getResponseCode() != 200) {
            throw new AssertionError("register " + http.getResponseCode());
        }
        a_2.a(context).a(h.a("{\"username\":\"" + username + "\"}", Users.class));
    }
}
