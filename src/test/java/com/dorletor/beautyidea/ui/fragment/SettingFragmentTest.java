/*
 * Opens the settings activity, finds its fragment by tag, and fires each preference's click
 * listener directly. Rating, sharing and about must each start an activity, which is checked
 * through the started intent's action for share and its data string for the other two. Clearing
 * the image cache must delete a file planted in the disk cache directory, and checking the version
 * must end in a toast naming the newer version.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.content.Intent;
import android.preference.Preference;

import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.activity.SettingActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dorletor.beautyidea.ui.fragment.OldScreens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: check version shows the newer version's notes; rate, share, about and clear cache act. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    /**
     * Shared by every test in the class through the ClassRule.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void eachEntryActsWhenClicked() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // The fragment is a framework Fragment added under the tag "single_pane", so it is looked
        // up through getFragmentManager rather than the support manager.
        SettingFragment fragment = (SettingFragment) activity.getFragmentManager().findFragmentByTag("single_pane");
        String[] keys = {SettingFragment.KEY_RATING_APP, SettingFragment.KEY_SHARE_APP, SettingFragment.KEY_ABOUT_US};
        // opened[i] pairs with keys[i]; index 1 is the share entry, whose intent carries an action
        // instead of data.
        String[] opened = {"market://details?id=com.dorletor.beautyidea", Intent.ACTION_SEND, "http://www.app-maker.example"};
        for (int i = 0; i < keys.length; i++) {
            click(fragment, keys[i]);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop reads
            // only the activity its own click started.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(opened[i], i == 1 ? sent.getAction() : sent.getDataString());
        }

        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "cached");
        // mkdirs is needed because createNewFile fails when the directory is missing.
        cached.getParentFile().mkdirs(); // the cache of the first app in this JVM: ImageLoader is set up once
        // createNewFile returns true only if the file did not already exist, so a file left behind
        // by an earlier run would fail here.
        assertTrue(cached.createNewFile());
        click(fragment, SettingFragment.KEY_CLEAR_IMG_CACHE);
        assertFalse(cached.exists());

        click(fragment, SettingFragment.KEY_CHERCK_VESEION);
        // The version check goes through the server, so the toast is polled for instead of
        // asserted at once.
        await(() -> ShadowToast.showedToast("新版本 3.0.7"));
    }

    /**
     * Calls the preference's listener directly, so no layout or screen click is needed; a missing
     * key or a preference without a listener throws NullPointerException.
     */
    static void click(SettingFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }
}
