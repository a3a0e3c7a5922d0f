package com.dorletor.beautyidea.ui.fragment;

import android.preference.PreferenceFragment;

/**
 * The preference pane that {@link com.dorletor.beautyidea.base.SimplePreferencePaneActivity} hosts
 * in its root_container.
 */
public abstract class PreferencePaneFragment extends PreferenceFragment {
}
