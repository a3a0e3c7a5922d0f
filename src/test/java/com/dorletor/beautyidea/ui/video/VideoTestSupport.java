package com.dorletor.beautyidea.ui.video;

import android.view.View;

import com.dorletor.app.android.network.api.ApiUrl;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.store.StoreTestSupport;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Waits for server replies on the main looper, and signs a user in against the stand-in server. */
public final class VideoTestSupport {

    private VideoTestSupport() {
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps a view as a user would, past the adapters' 500 ms double-tap guard. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ClickUtils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Points the started app at a port where no server listens; the next test's app start points it back. */
    public static void serverDown() {
        String url = System.getProperty(ApiUrl.SETTING);
        System.setProperty(ApiUrl.SETTING, "http://127.0.0.1:1/");
        RequestConfig.init(null, RequestConfig.headers);
        System.setProperty(ApiUrl.SETTING, url);
    }

    /** Signs in as StoreTestSupport does; a user name, when given, completes the profile as the profile screen does. */
    public static void signIn(String mobile, String userName) {
        StoreTestSupport.signIn(mobile);
        if (userName != null) {
            AccountManager.setUserData("USER_NAME", userName);
        }
    }
}
