package com.dorletor.beautyidea.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.dorletor.beautyidea.app.b;

public class BaseActivity extends ActionBarActivity {

    /**
     * Builds fragment arguments from an intent: the data URI goes under "_uri" and the "bundle"
     * extra is merged in. A null intent gives an empty Bundle.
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
                // Keys in the extras overwrite an "_uri" entry put above.
                bundle.putAll(extras);
            }
        }
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with b on create; onDestroy undoes it, so every override must
        // call super in both.
        b.a().a(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.a().b(this);
    }

}
