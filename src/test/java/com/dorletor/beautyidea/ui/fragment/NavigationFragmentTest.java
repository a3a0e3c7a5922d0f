/*
 * Places NavigationFragment in a bare FragmentActivity and checks which activity each tap starts,
 * reading the next started intent from the ShadowActivity. The first test clears the stored user,
 * clicks the four list entries in order and then the header, then stores a user and taps the icon.
 * The second detaches and re-attaches the fragment and checks it is still registered on the
 * default EventBus. Both tests destroy their activity at the end.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.model.Users;
import com.dorletor.beautyidea.ui.activity.FeedbackActivity;
import com.dorletor.beautyidea.ui.activity.ProviderContentActivity;
import com.dorletor.beautyidea.ui.activity.SettingActivity;
import com.dorletor.beautyidea.ui.activity.UserLikeActivity;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.sign.SignActivity;
import com.dorletor.common.util.JsonUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's entries open their screens; its header opens sign-in, or the profile once signed in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationFragmentTest {

    /**
     * Each call takes that intent off the shadow's queue, so calls must follow the taps one for
     * one.
     */
    static String next(ShadowActivity host) {
        return host.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesAndHeaderOpenTheirScreens() {
        DorletorPreference preference = DorletorPreference.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // With no stored user, the header leads to sign-in.
        preference.setUsers(null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NavigationFragment()).commitNow();
        ShadowActivity host = shadowOf(controller.get());
        ListView list = (ListView) controller.get().findViewById(R.id.navigation_listview);
        // Listed in the order of the list's rows, so row i opens targets[i].
        Class<?>[] targets = {UserLikeActivity.class, FeedbackActivity.class, ProviderContentActivity.class,
                SettingActivity.class};
        for (int i = 0; i < targets.length; i++) {
            list.performItemClick(null, i, 0);
            assertEquals(targets[i].getName(), next(host));
        }
        controller.get().findViewById(R.id.navigation_rl).performClick();
        assertEquals(SignActivity.class.getName(), next(host));
        // Once a user is stored, the icon opens the profile instead.
        preference.setUsers(JsonUtils.fromJson("{\"username\":\"13900000061\"}", Users.class));
        controller.get().findViewById(R.id.navigation_user_icon).performClick();
        assertEquals(ProfileActivity.class.getName(), next(host));
        controller.destroy();
    }

    @Test
    public void aNewViewOfTheSameFragmentStaysOnTheBus() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        NavigationFragment fragment = new NavigationFragment();
        android.support.v4.app.FragmentManager manager = controller.get().getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching tears down the fragment's view and attaching builds a new one, while the
        // fragment object stays the same.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        // The fragment must still be registered after its new view is made.
        assertTrue(EventBus.getDefault().isRegistered(fragment));
        // Ends the activity and, with it, the fragment's lifecycle.
        controller.destroy();
    }
}
