package com.dorletor.beautyidea.ui.video;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.login.LoginApi;
import com.dorletor.beautyidea.login.LoginPresenter;
import com.dorletor.beautyidea.response.SignRep;
import com.dorletor.app.android.network.api.ApiUrl;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.util.ClickUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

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

    /** Registers the number on the server, signs in and stores the account as SignActivity does. */
    public static void signIn(String mobile, String userName) {
        LoginApi api = RequestConfig.create(LoginApi.class);
        LoginPresenter presenter = new LoginPresenter(null);
        api.createUser(presenter.buildLoginParams(mobile, "secret1")).toBlocking().first();
        SignRep rep = api.userLogin(presenter.buildLoginParams(mobile, "secret1")).toBlocking().first();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Bundle data = new Bundle();
        data.putString("USER_ID", rep.basUser.id);
        data.putString("USER_NAME", userName);
        Account account = new Account("Beauty用户", "com.dorletor.beauty");
        AccountManager.get(app).addAccountExplicitly(account, null, data);
        AccountManager.get(app).setAuthToken(account, "Full access", rep.basUser.appToken);
        BeautyApp.updateRequestHeaders();
    }
}
