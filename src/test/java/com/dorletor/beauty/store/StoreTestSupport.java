package com.dorletor.beauty.store;

import android.Manifest;
import android.accounts.Account;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.store.bean.BeautyAddress;
import com.dorletor.beauty.store.bean.BeautyWares;
import com.dorletor.beauty.store.mvp.address.AddressApi;
import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.login.LoginApi;
import com.dorletor.beautyidea.response.SignRep;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Sign-in, seed data and waiting for the app's background requests, shared by the store tests. */
public final class StoreTestSupport {

    /** Registers a user on the stand-in server and signs in as SignActivity stores it: account, token, headers. */
    public static void signIn(String mobile) {
        LoginApi api = RequestConfig.create(LoginApi.class);
        RequestBuilder params = new RequestBuilder().put("mobile", mobile).put("password", "secret").put("type", 0);
        api.createUser(RequestBody.encodeBuilder(params)).toBlocking().first();
        SignRep rep = api.userLogin(RequestBody.encodeBuilder(params)).toBlocking().first();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        Account account = new Account("Beauty用户", "com.dorletor.beauty");
        AccountManager.addAccount(account, "", new Bundle());
        AccountManager.setAuthToken(account, "Full access", rep.basUser.appToken);
        BeautyApp.updateRequestHeaders();
    }

    /** An address saved on the server for the signed-in user, through the app's AddressApi. */
    public static void saveAddress(String name, String phone, String address) {
        AddressApi api = RequestConfig.create(AddressApi.class);
        api.saveAddress(RequestBody.encodeBuilder(new RequestBuilder().put("name", name).put("phone", phone)
                .put("address", address).put("isDefault", 0))).toBlocking().first();
    }

    public static BeautyWares wares(int state) {
        BeautyWares wares = new BeautyWares();
        wares.id = "p1";
        wares.name = "粉底液";
        wares.content = "<p>粉底液</p>";
        wares.icon = "http://img.example/product/1.jpg";
        wares.icons = "[{\"icon\":\"http://img.example/product/1.jpg\"},{\"icon\":\"http://img.example/product/1b.jpg\"}]";
        wares.presentPrice = 129.0F;
        wares.taobaoId = "50001";
        wares.state = state;
        wares.type = 1;
        return wares;
    }

    /** Runs the main looper until the condition holds (requests run on io threads, results come back on main). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** A tap the app's fast-click guard lets through (its last click may come from an earlier test's clock). */
    public static void tap(View view) throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StoreTestSupport() {
    }
}
