/*
 * Hosts SettingFragment as the preference pane, and hands the intent this activity was started
 * with to the base class as its launch intent.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;

import com.dorletor.beautyidea.base.SimplePreferencePaneActivity;
import com.dorletor.beautyidea.ui.fragment.PreferencePaneFragment;
import com.dorletor.beautyidea.ui.fragment.SettingFragment;

/** The old settings screen: SettingFragment in the preference pane host. */
public class SettingActivity extends SimplePreferencePaneActivity {

    @Override
    protected PreferencePaneFragment createPaneFragment() {
        return new SettingFragment();
    }

    @Override
    protected Intent createLaunchIntent() {
        return getIntent();
    }
}
