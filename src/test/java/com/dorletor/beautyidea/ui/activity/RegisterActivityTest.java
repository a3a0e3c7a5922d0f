/*
 * Drives RegisterActivity through Robolectric against a TestServer. start builds the activity from
 * a bundle holding the username and the country code, and register fills in the password and
 * nickname and clicks the button. Replies.await then pumps the main looper until the asynchronous
 * reply has landed, either as the user stored in DorletorPreference or as a toast. The server is a
 * class rule, so one instance serves every test, and each test registers its own number unless it
 * means to clash.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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

import static com.dorletor.beautyidea.ui.activity.FeedbackActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up then sign-in on the old API; the server's refusal; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * A class rule, so this one server instance spans all the tests here rather than being
     * recreated per test.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * setup() runs create, start and resume, so the form is ready to type into; the "bundle" extra
     * carries the username and the fixed country code "86".
     */
    static RegisterActivity start(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("country", "86");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Returns as soon as the click is made; the reply arrives later, so callers wait for its
     * effect with Replies.await.
     */
    static RegisterActivity register(String username, String password, String nickname) {
        RegisterActivity activity = start(username);
        type(activity, R.id.register_password, password);
        type(activity, R.id.register_nickname, nickname);
        activity.findViewById(R.id.register_button).performClick();
        return activity;
    }

    @Test
    public void registersANewUserAndSignsIn() {
        RegisterActivity activity = register("13900000001", "secret1", "Lily");
        // Checks the username as well, so a stored user that is not the one just registered does
        // not end the wait.
        Replies.await(() -> DorletorPreference.getInstance(activity).getUsers() != null && "13900000001".equals(DorletorPreference.getInstance(activity).getUsers().getUsername()));
        assertEquals("Lily", DorletorPreference.getInstance(activity).getUsers().getNickname());
        // A successful sign-up also signs in and moves on to IndexActivity.
        assertEquals(IndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTakenNameShowsTheServersError() {
        RegisterActivity first = register("13900000002", "secret1", "Ann");
        // The first sign-up must finish, shown by the next screen starting, before the same number
        // is tried again.
        Replies.await(() -> shadowOf(first).getNextStartedActivity() != null);
        // Same number, with a different password and nickname: the server refuses it.
        register("13900000002", "secret2", "Ann2");
        // The refusal reaches the user as a toast carrying the server's own message text.
        Replies.await(() -> "该用户已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aShortPasswordOrAnEmptyNicknameIsRefusedBeforeSending() {
        // A three-character password fails the form's check, and the error is set on the password
        // field itself.
        RegisterActivity activity = register("13900000003", "123", "Bob");
        String passwordRule = activity.getString(R.string.register_check_password);
        assertEquals(passwordRule, ((EditText) activity.findViewById(R.id.register_password)).getError().toString());
        // A fresh activity with a valid password and an empty nickname, so only the nickname rule
        // trips.
        activity = register("13900000003", "secret1", "");
        assertEquals(activity.getString(R.string.register_check_nickname),
                ((EditText) activity.findViewById(R.id.register_nickname)).getError().toString());
        // No toast at all, so neither attempt produced a server reply or a message.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
