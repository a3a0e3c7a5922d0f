package com.dorletor.beautyidea.ui.fragment;

import android.os.Looper;

import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.server.BeautyServer;
import com.dorletor.beautyidea.server.Store;
import com.dorletor.beautyidea.testing.TestServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The old screens' test helpers: the stand-in server's rows, the old signed-in user, and waiting for loopj. */
final class OldScreens {

    private OldScreens() {
    }

    static Store store(TestServer server) throws Exception {
        return (Store) field(field(server, TestServer.class, "server"), BeautyServer.class, "store");
    }

    static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int n = 0; n < pairs.length; n += 2) {
            row.addProperty(pairs[n], pairs[n + 1]);
        }
        return row;
    }

    /** A user on the server, signed in as the old screens keep it (a fresh store of the old preferences). */
    static void signIn(Store store, String id, String mobile) throws Exception {
        store.table("users").add(row("id", id, "mobile", mobile, "nickName", "用户" + id));
        Field instance = com.dorletor.beautyidea.d.DorletorPreference.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Users users = new Gson().fromJson("{\"username\":\"" + mobile + "\",\"nickname\":\"用户" + id + "\"}", Users.class);
        com.dorletor.beautyidea.d.DorletorPreference.getInstance(RuntimeEnvironment.getApplication()).setUsers(users);
    }

    /** Runs the main looper until done holds (loopj answers from its own threads), at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int n = 0; n < 500; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Runs the main looper for a second, so that what a reply starts has come back too. */
    static void settle() throws InterruptedException {
        for (int n = 0; n < 50; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
