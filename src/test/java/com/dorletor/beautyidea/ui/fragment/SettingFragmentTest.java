package com.dorletor.beautyidea.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorletor.beautyidea.ui.fragment.OldScreens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** SettingFragment: its entries act when clicked; check version shows a newer version's notes. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void checkVersionShowsTheNewerVersionAndShareSendsText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getFragmentManager().executePendingTransactions();

        Preference check = fragment.findPreference(SettingFragment.KEY_CHERCK_VESEION);
        check.getOnPreferenceClickListener().onPreferenceClick(check);
        await(() -> "新版本 3.0.7".equals(ShadowToast.getTextOfLatestToast()));

        Preference share = fragment.findPreference(SettingFragment.KEY_SHARE_APP);
        share.getOnPreferenceClickListener().onPreferenceClick(share);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
    }
}
