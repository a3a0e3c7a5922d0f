package com.dorletor.beautyidea.ui.sign;

import android.Manifest;
import android.accounts.Account;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.widget.BeautySignView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    static SignActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class,
                new Intent("com.dorletor.beautyidea.ui.sign.SignActivity")).setup().get();
        settle();
        activity.findViewById(R.id.sign_btn_dorletor).performClick();
        settle();
        return activity;
    }

    /** Lets animations end and the tap guard's 500 ms pass. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static BeautySignView field(SignActivity activity, int id) {
        return (BeautySignView) activity.findViewById(id);
    }

    static void type(SignActivity activity, int id, String text) {
        BeautySignView view = field(activity, id);
        view.getEditText().setText(text);
        view.getEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    static boolean spinning(SignActivity activity, int id) {
        return field(activity, id).findViewById(R.id.progress).getVisibility() == View.VISIBLE;
    }

    /** Types a mobile number and waits for the password step. */
    static SignActivity passwordStep(String mobile) throws Exception {
        SignActivity activity = open();
        type(activity, R.id.sign_mobile, mobile);
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_mobile));
        settle();
        return activity;
    }

    static Account account() {
        Account[] accounts = android.accounts.AccountManager.get(RuntimeEnvironment.getApplication())
                .getAccountsByType("com.dorletor.beauty");
        return accounts.length > 0 ? accounts[0] : null;
    }

    static void signOut() {
        android.accounts.AccountManager manager = android.accounts.AccountManager.get(RuntimeEnvironment.getApplication());
        for (Account account : manager.getAccountsByType("com.dorletor.beauty")) {
            manager.removeAccountExplicitly(account);
        }
    }

    @Test
    public void newNumberRegistersSignsInAndOpensTheProfile() throws Exception {
        SignActivity activity = passwordStep("13800000001");
        assertEquals(View.VISIBLE, field(activity, R.id.sign_password_re).getVisibility());

        field(activity, R.id.sign_password).getEditText().setText("secret1");
        type(activity, R.id.sign_password_re, "secret1");
        Screen.waitUntil(activity::isFinishing);

        Account account = account();
        android.accounts.AccountManager manager = android.accounts.AccountManager.get(activity);
        assertEquals("13800000001", manager.getUserData(account, "MOBILE"));
        assertFalse(manager.peekAuthToken(account, "Full access").isEmpty());
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        signOut();
    }

    @Test
    public void existingNumberSignsInWithItsPasswordAndNotWithAWrongOne() throws Exception {
        SignActivity first = passwordStep("13800000002");
        field(first, R.id.sign_password).getEditText().setText("secret2");
        type(first, R.id.sign_password_re, "secret2");
        Screen.waitUntil(first::isFinishing);
        signOut();

        SignActivity activity = passwordStep("13800000002");
        assertEquals(View.GONE, field(activity, R.id.sign_password_re).getVisibility());
        type(activity, R.id.sign_password, "wrong-password");
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_password));
        assertEquals("手机号或密码信息输入有误!", ShadowToast.getTextOfLatestToast());
        assertNull(account());
        activity.onBackPressed(); // Back is released: step 2 goes back to the mobile step
        settle();
        assertEquals(View.GONE, field(activity, R.id.sign_password).getVisibility());
        assertTrue(field(activity, R.id.sign_mobile).getEditText().isEnabled());

        type(activity, R.id.sign_mobile, "13800000002");
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_mobile));
        settle();
        type(activity, R.id.sign_password, "secret2");
        Screen.waitUntil(activity::isFinishing);
        assertEquals("13800000002", android.accounts.AccountManager.get(activity).getUserData(account(), "MOBILE"));
        signOut();
    }

    @Test
    public void invalidNumberAndMismatchedRepeatSendNothing() throws Exception {
        SignActivity activity = open();
        type(activity, R.id.sign_mobile, "12345");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(spinning(activity, R.id.sign_mobile));

        SignActivity register = passwordStep("13800000003");
        field(register, R.id.sign_password).getEditText().setText("secret3");
        type(register, R.id.sign_password_re, "secret4");
        assertEquals("请确认两次输入的密码是否一致", ShadowToast.getTextOfLatestToast());
        assertFalse(spinning(register, R.id.sign_password_re));
        assertNull(account());
    }
}
