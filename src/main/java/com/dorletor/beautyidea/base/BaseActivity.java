/*
 * Common base for the app's activities. It keeps the support action bar in a field and tracks each
 * live activity in ActivityStack. It also offers helpers for the shared HTTP client, an exit
 * animation, and turning an Intent into fragment arguments.
 */
package com.dorletor.beautyidea.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

import com.dorletor.app.android.app.ActivityStack;
import com.dorletor.beautyidea.R;
import com.loopj.android.http.AsyncHttpClient;

public class BaseActivity extends ActionBarActivity {

    protected ActionBar actionBar;

    public AsyncHttpClient getHttpClient() {
        // Returns a static field, so every activity shares one client instance.
        return com.dorletor.a.ApiClient.client;
    }

    public void applyExitTransition() {
        // Android applies this only when it is called right after startActivity or finish.
        overridePendingTransition(R.anim.new_dync_no, R.anim.new_dync_out_to_left);
    }

    /**
     * Merges the intent's data URI, under key "_uri", with the contents of its "bundle" extra. A
     * null intent gives an empty Bundle. Because putAll runs last, a "_uri" key inside the extra
     * replaces the data URI.
     */
    public static Bundle intentToBundle(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                bundle.putParcelable("_uri", data);
            }
            Bundle extras = intent.getBundleExtra("bundle");
            if (extras != null) {
                bundle.putAll(extras);
            }
        }
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        // Registers this activity with ActivityStack on create; onDestroy undoes it, so every
        // override must call super in both.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }

}
