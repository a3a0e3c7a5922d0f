package com.dorletor.beautyidea.ui.activity;

import android.content.Context;
import android.os.Looper;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.common.util.JsonUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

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

    /** Posts through the old client and returns the reply's body. */
    public static String post(String path, RequestParams params) {
        final String[] body = new String[1];
        ApiClient.client.post(path, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] bytes) {
                body[0] = new String(bytes);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] bytes, Throwable error) {
                body[0] = "failed " + status;
            }
        });
        await(() -> body[0] != null);
        return body[0];
    }

    /** Signs a user up on the server (as the old register call does) and keeps it as the signed-in user. */
    public static void signedIn(Context context, String username) {
        post(ApiClient.registerUrl, ApiClient.registerParams(username, "secret1", "N" + username, "86"));
        DorletorPreference.getInstance(context).setUsers(JsonUtils.fromJson("{\"username\":\"" + username + "\"}", Users.class));
    }
}
