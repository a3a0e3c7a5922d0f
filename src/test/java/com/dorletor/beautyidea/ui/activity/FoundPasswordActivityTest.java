/*
 * Opens FoundPasswordActivity for a username passed in its bundle, types the new password twice
 * and submits. With a known user, that username ends up stored in DorletorPreference and
 * IndexActivity is started. An unknown user gets the server's error as a toast. An empty or
 * mismatched password gets a field error and starts nothing.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.d.DorletorPreference;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.IndexActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorletor.beautyidea.ui.activity.FeedbackActivityTest.error;
import static com.dorletor.beautyidea.ui.activity.FeedbackActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A new password for a known user, then sign-in with it; the server's refusal; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class FoundPasswordActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Each call builds a fresh activity and returns it right after the click, while the server's
     * reply may still be on its way; callers read field errors or the activity it started.
     */
    static FoundPasswordActivity submit(String username, String password, String repeat) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoundPasswordActivity.class).putExtra("bundle", bundle);
        FoundPasswordActivity activity = Robolectric.buildActivity(FoundPasswordActivity.class, intent).setup().get();
        type(activity, R.id.forgot_password, password);
        type(activity, R.id.confirm_password, repeat);
        activity.findViewById(R.id.submit_update_password_btn).performClick();
        return activity;
    }

    @Test
    public void setsANewPasswordAndSignsInWithIt() throws Exception {
        // The number is signed in first, and the stored user is then cleared, so getUsers below
        // turns non-null only when the new password's sign-in stores it again.
        Replies.signedIn(RuntimeEnvironment.getApplication(), "13900000011");
        DorletorPreference.getInstance(RuntimeEnvironment.getApplication()).setUsers(null);
        FoundPasswordActivity activity = submit("13900000011", "newpass1", "newpass1");
        Replies.await(() -> DorletorPreference.getInstance(activity).getUsers() != null);
        assertEquals("13900000011", DorletorPreference.getInstance(activity).getUsers().getUsername());
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownUserShowsTheServersError() {
        // showedToast looks at every toast shown, not just the latest.
        submit("13900000019", "newpass1", "newpass1");
        Replies.await(() -> ShadowToast.showedToast("该用户不存在"));
    }

    @Test
    public void anEmptyPasswordOrADifferentRepeatIsRefused() {
        FoundPasswordActivity activity = submit("13900000012", "", "");
        assertEquals(activity.getString(R.string.register_check_password), error(activity, R.id.forgot_password));
        // The mismatch is tried on a new activity, so the assertNull below covers only this second
        // activity.
        activity = submit("13900000012", "newpass1", "newpass2");
        assertEquals(activity.getString(R.string.forgot_compare_password), error(activity, R.id.confirm_password));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
