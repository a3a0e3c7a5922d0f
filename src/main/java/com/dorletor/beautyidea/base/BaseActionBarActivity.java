package com.dorletor.beautyidea.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the old toolbar screens: sets the layout of getContentView, keeps the "bundle" extra of
 * getIntentFromActivity (empty when there is none) and goes back on the up arrow.
 */
public abstract class BaseActionBarActivity extends AppCompatActivity {

    protected Bundle bundle;

    protected abstract int getContentView();

    protected abstract Intent getIntentFromActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntentFromActivity();
        bundle = intent == null ? null : intent.getBundleExtra("bundle");
        if (bundle == null) {
            bundle = new Bundle();
        }
        setContentView(getContentView());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
