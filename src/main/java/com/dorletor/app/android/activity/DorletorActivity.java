/*
 * Base activity that every screen extends. onCreate registers the activity in ActivityStack,
 * inflates the subclass layout, attaches the keyboard workaround, sets up density and the window
 * helper, calls initData, and registers with EventBus. onDestroy undoes the stack and EventBus
 * steps. A network receiver is registered in onResume and removed in onPause, so it only runs
 * while the screen is in front. Touch events go to the window helper before the normal dispatch.
 */
package com.dorletor.app.android.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.dorletor.app.android.R;
import com.dorletor.app.android.app.ActivityStack;
import com.dorletor.app.android.app.window.WindowHelper;
import com.dorletor.app.android.recyclerhelper.itemdecoration.divider.DividerBuilder;
import com.dorletor.app.android.util.AlertUtils;
import com.dorletor.app.android.util.DensityUtils;
import com.dorletor.app.android.util.KeyboardWorkaround;
import com.dorletor.app.android.util.PermissionUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类Activity
 */
public abstract class DorletorActivity extends AppCompatActivity implements WindowHelper.WindowCallback {

    private static final String TAG = "DorletorActivity";
    private WindowHelper windowHelper;

    /**
     * Root of the inflated layout, set in onCreate from getLayoutId().
     */
    protected View contentView;//布局Layout的root
    private ConnectivityManager connectivityManager;//网络管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pushed before the layout is inflated, so the stack already holds this activity while
        // initData runs.
        ActivityStack.getInstance().push(this);

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // The layout is inflated with no parent, so its root layout params are not resolved
        // against a container.
        contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        // Making the root focusable in touch mode lets it take focus away from input fields.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        setContentView(contentView);

        //键盘适配沉浸式
        KeyboardWorkaround.attach(this, ActivityImmersiveListener.create(this), isImmersive());
        DensityUtils.setCustomDensity(this);
        DensityUtils.resetDensity(this);
        // Created once per activity instance; the listener it gets does nothing on a window mode
        // change.
        if (windowHelper == null) {
            windowHelper = new WindowHelper(this);
            windowHelper.setListener(new WindowHelper.WindowListener() {
                @Override
                public void onWindowChanged(int newWindowMode) {
                }
            });
        }

        // Subclass setup runs after the layout is set, so initData can look up views in
        // contentView.
        initData();
        // Registered last. EventBus rejects a class that has no @Subscribe method, and onEvent
        // supplies one.
        EventBus.getDefault().register(this);
    }

    /**
     * 是否需要设置成全屏沉浸式状态
     */
    public boolean isImmersive() {
        return false;
    }

    protected void handleIntent(Intent intent) {

    }

    protected abstract void initData();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

    }

    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        // Unregistered before super.onDestroy, matching the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Paired with unregisterReceiver in onPause. Any failure is only printed, so a double
            // registration does not crash the screen.
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // Immersive flags are reapplied on every resume, and also by ActivityImmersiveListener
            // when the keyboard opens.
            setImmersiveMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void setFullscreenMode(){
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity when the launching intent's action is null, empty or different from
     * the given action, then logs a hint.
     */
    public void checkIntentAction(String action) {
        String actionString = getIntent().getAction();
        if (TextUtils.isEmpty(actionString) || !TextUtils.equals(actionString, action)) {
            finish();
            Log.d(TAG, "请检查intent传递的action是否与配置文件的action一致");
        }
    }

    public void setupToolbar(Toolbar toolbar, boolean n) {
        setSupportActionBar(toolbar);
        // When n is true, the toolbar shows the up arrow, which onOptionsItemSelected handles as
        // finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(n);
    }

    public void addDivider(RecyclerView recyclerView) {
        // Defaults to a spacing of 1 and the ic_bg_divider drawable; a null RecyclerView is
        // ignored.
        addDivider(recyclerView, 1);
    }

    public void addDivider(RecyclerView recyclerView, int spacing) {
        addDivider(recyclerView, spacing, R.drawable.ic_bg_divider);
    }

    public void addDivider(RecyclerView recyclerView, int spacing, @DrawableRes int id) {
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new DividerBuilder(this).setDrawableRes(id).setSpacing(spacing).build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            // An empty grantResults would make index 0 throw; the catch below swallows that case.
            if (requestCode == PermissionUtils.REQUEST_CODE && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The home/up item finishes the screen. The method returns true for every item, so all
        // menu selections count as handled here.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * 网络是否可用
     */
    private boolean isNetworkConnected() {
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null, which counts as disconnected.
        return mNetworkInfo == null ? false : mNetworkInfo.isConnected();
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isNetworkConnected()) {
                Log.d("页面", "网络掉线...");
                // A warning is shown on each connectivity broadcast that finds no connection;
                // regaining the network is only logged.
                AlertUtils.showWarning(DorletorActivity.this, "请检查您的网络是否正常连接...");
            } else {
                Log.d("页面", "网络恢复...");
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isWindowHelperEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        // Short-circuit: when the window helper consumes the event, super.dispatchTouchEvent is
        // skipped and the views never see it.
        return windowHelper.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    public WindowHelper getWindowHelper() {
        return windowHelper;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean isWindowHelperEnabled() {
        // Subclasses can override this to false, which sends every touch straight to the normal
        // dispatch.
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

}
