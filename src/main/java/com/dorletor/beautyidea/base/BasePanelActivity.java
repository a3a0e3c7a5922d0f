/*
 * Hosts one fragment, supplied by a subclass, inside R.id.root_container of the layout returned by
 * getLayoutId.
 */
package com.dorletor.beautyidea.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorletor.beautyidea.R;

public abstract class BasePanelActivity extends BaseActivity {

    private Fragment fragment;

    protected int getLayoutId() {
        return R.layout.activity_fragment_loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        // On a fresh start the fragment is built with arguments from createIntent via
        // intentToBundle. After a restore the FragmentManager has already re-added it, so it is
        // only looked up by the same "single_pane" tag, and the two abstract factories are not
        // called.
        if (savedInstanceState == null) {
            fragment = this.createFragment();
            Bundle args = intentToBundle(this.createIntent());
            fragment.setArguments(args);
            this.getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, fragment, "single_pane").commitAllowingStateLoss();
        } else {
            fragment = this.getSupportFragmentManager().findFragmentByTag("single_pane");
        }
    }

    protected abstract Fragment createFragment();

    protected abstract Intent createIntent();
}
