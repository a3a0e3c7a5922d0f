/*
 * Drives the sign-in screen end to end under Robolectric against a shared test server. Each flow
 * grants the account permission, taps the in-app sign button, types a mobile number and waits for
 * the server check to end before entering passwords. The static helpers build on each other in
 * that order (open, type, spinning, passwordStep). All tests share the device's account store:
 * outcomes are read from it, from started activities, from toasts and from the progress view
 * inside each sign field, and the after-hook empties it.
 */
package com.dorletor.beautyidea.ui.sign;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.dorletor.android.socail.core.SocializeManager;
import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.account.AccountService;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.app.BeautyApp;
import com.dorletor.beautyidea.login.LoginApi;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.ShadowNullSafeAccountManager;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.index.IndexActivity;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.user.UserApi;
import com.dorletor.beautyidea.widget.BeautySignView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.apache.shiro.crypto.hash.Md5Hash;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts added by a test stay in the account store until signOut removes them, so every test
 * begins with account() returning null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNullSafeAccountManager.class, instrumentedPackages = "com.tencent.mm.opensdk") // the SDK's classes lack stackmap frames: instrumenting adds them
public class SignActivityTest {

    /**
     * Applied once for the whole class; every test uses its own mobile number, so a user
     * registered by one test cannot change what another test's number check returns.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Action that resolves to SignActivity; the player tests compare started intents against the
     * same string.
     */
    static final String SIGN_ACTION = "com.dorletor.beautyidea.ui.sign.SignActivity";

    static SignActivity open(Intent intent) throws Exception {
        // The permission must be granted before the tap, otherwise the sign button shows a
        // permission dialog instead of the mobile step (see
        // withoutTheAccountPermissionTheDialogRequestsIt).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        StoreTestSupport.tap(activity.findViewById(R.id.sign_btn_dorletor));
        // Without settling, the mobile field may still be animating in when a test types into it.
        settle();
        return activity;
    }

    /** Lets the step animations end. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static BeautySignView field(Activity activity, int id) {
        return (BeautySignView) activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        // Setting the text only fills the field; the IME action on the next line is what submits
        // the step and starts its request.
        field(activity, id).getEditText().setText(text);
        field(activity, id).getEditText().onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    static boolean spinning(Activity activity, int id) {
        // The progress view inside a sign field is the only visible sign of a pending request, so
        // tests wait for it to turn non-visible rather than timing the network.
        return field(activity, id).findViewById(R.id.progress).getVisibility() == View.VISIBLE;
    }

    /** Types a mobile number on the sign screen and waits for the password step. */
    static SignActivity passwordStep(Intent intent, String mobile) throws Exception {
        SignActivity activity = open(intent);
        type(activity, R.id.sign_mobile, mobile);
        // Polls until the number check has answered; settle then lets the password step slide in
        // before the caller reads its fields.
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_mobile));
        settle();
        return activity;
    }

    static Account account() {
        Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dorletor.beauty");
        // Null means signed out; several tests assert it to prove that a failed flow created no
        // account.
        return accounts.length > 0 ? accounts[0] : null;
    }

    static void register(String mobile, String password) {
        // Creates the user through the login API and blocks for the answer, so the number exists
        // before the screen checks it. The password goes as an MD5 hex digest, which the screen
        // must produce the same way for the later sign-in to match.
        RequestConfig.<LoginApi>create(LoginApi.class).createUser(RequestBody.encodeBuilder(new RequestBuilder()
                .put("mobile", mobile).put("password", new Md5Hash(password).toHex()).put("type", 0))).toBlocking().first();
    }

    @After
    public void signOut() {
        // Every account of the type is removed, not just the first, so a test that left two
        // accounts still ends signed out.
        for (Account account : AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType("com.dorletor.beauty")) {
            AccountManager.get(RuntimeEnvironment.getApplication()).removeAccountExplicitly(account);
        }
        // Rebuilds the request headers after removal, so no token header from this test's account
        // rides on the next test's requests.
        BeautyApp.updateRequestHeaders();
    }

    @Test
    public void newNumberRegistersSignsInSendsItsTokenAndOpensTheProfile() throws Exception {
        // A number unknown to the server leads to the registration branch, whose sign is the
        // repeat-password field being visible.
        SignActivity activity = passwordStep(new Intent(SIGN_ACTION), "13800000001");
        assertEquals(View.VISIBLE, field(activity, R.id.sign_password_re).getVisibility());

        // The first password is only filled; the IME action on the repeat field submits both.
        field(activity, R.id.sign_password).getEditText().setText("secret1");
        type(activity, R.id.sign_password_re, "secret1");
        // The screen finishes only after registration and sign-in both succeed.
        Screen.waitUntil(activity::isFinishing);

        AccountManager manager = AccountManager.get(activity);
        assertEquals("13800000001", manager.getUserData(account(), "MOBILE"));
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the next call carries the token, which the server checks
        UserApi users = RequestConfig.create(UserApi.class);
        // A result code of 1 is success here, showing that the header built from the new account
        // was accepted.
        assertEquals(1, users.updateBasUser(RequestBody.encodeBuilder(new RequestBuilder().put("nickName", "Lily")))
                .toBlocking().first().resultCode);
    }

    @Test
    public void existingNumberSignsInThroughTheAccountAuthenticator() throws Exception {
        // Registered beforehand, so the check takes the sign-in branch and the repeat field stays
        // hidden.
        register("13800000002", "secret2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        List<Bundle> results = new ArrayList<>();
        // Collects each result the authenticator posts: the first holds the intent to sign in, the
        // second the token once the screen finishes.
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle result) { results.add(result); }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { }
        };
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.buildService(AccountService.class).create().get().onBind(null));
        authenticator.addAccount(response, "com.dorletor.beauty", "Full access", null, new Bundle());
        Intent intent = results.get(0).getParcelable(AccountManager.KEY_INTENT);
        assertEquals(SignActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        // Opening the screen with the intent the authenticator returned is what lets it answer the
        // same response object, giving results its second entry.
        SignActivity activity = passwordStep(intent, "13800000002");
        assertEquals(View.GONE, field(activity, R.id.sign_password_re).getVisibility());
        type(activity, R.id.sign_password, "secret2");
        Screen.waitUntil(activity::isFinishing);

        // Read under the token type passed to addAccount; the same value must arrive in the second
        // result.
        String token = AccountManager.get(activity).peekAuthToken(account(), "Full access");
        assertFalse(token.isEmpty());
        assertEquals(token, results.get(1).getString(AccountManager.KEY_AUTHTOKEN));
    }

    @Test
    public void wrongPasswordStopsTheSpinnerAndReleasesBack() throws Exception {
        register("13800000003", "secret3");
        SignActivity activity = passwordStep(new Intent(SIGN_ACTION), "13800000003");
        type(activity, R.id.sign_password, "wrong-password");
        // Checked right after submitting: the spinner is up while the request is still pending.
        assertTrue(spinning(activity, R.id.sign_password));
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_password));

        // The screen reports the wrong password with a toast and creates no account.
        assertTrue(ShadowToast.showedToast("手机号或密码信息输入有误!"));
        assertNull(account());
        // Back is honoured once the spinner is gone, and returns to the mobile step with the
        // mobile field editable again.
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, field(activity, R.id.sign_password).getVisibility());
        assertTrue(field(activity, R.id.sign_mobile).getEditText().isEnabled());
    }

    @Test
    public void refusedRegistrationStopsTheSpinnerAndReleasesBack() throws Exception {
        SignActivity activity = passwordStep(new Intent(SIGN_ACTION), "13800000007");
        register("13800000007", "secret7"); // taken meanwhile, so the server refuses this sign-up
        field(activity, R.id.sign_password).getEditText().setText("secret7");
        type(activity, R.id.sign_password_re, "secret7");
        // The refused sign-up must take the same path as a wrong password: spinner off, no
        // account, Back returns to the mobile step.
        assertTrue(spinning(activity, R.id.sign_password_re));
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_password_re));

        assertNull(account());
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, field(activity, R.id.sign_password).getVisibility());
    }

    @Test
    public void invalidNumberAndMismatchedRepeatSendNothing() throws Exception {
        SignActivity activity = open(new Intent(SIGN_ACTION));
        // A five-digit number fails the local check: a toast shows and no request starts, so the
        // spinner never appears.
        type(activity, R.id.sign_mobile, "12345");
        assertTrue(ShadowToast.showedToast("请输入正确的手机号码"));
        assertFalse(spinning(activity, R.id.sign_mobile));

        // A second screen for the mismatch case; a repeat that differs is caught before any
        // registration request, so no account appears.
        SignActivity register = passwordStep(new Intent(SIGN_ACTION), "13800000004");
        field(register, R.id.sign_password).getEditText().setText("secret4");
        type(register, R.id.sign_password_re, "secret5");
        assertTrue(ShadowToast.showedToast("请确认两次输入的密码是否一致"));
        assertFalse(spinning(register, R.id.sign_password_re));
        assertNull(account());
    }

    @Test
    public void anEmailFieldKeepsTheTextKeyboard() {
        BeautySignView email = new BeautySignView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.signEmailInput, "true").build());
        // The mask keeps only the class bits, so variation flags such as an email variation do not
        // affect the comparison.
        assertEquals(InputType.TYPE_CLASS_TEXT, email.getEditText().getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void networkErrorOnTheCheckStopsTheSpinnerAndReleasesBack() throws Exception {
        String url = RequestConfig.encodedKey;
        // The base URL is swapped only while the screen is built, so the screen's request points
        // at a port with no listener while later requests reach the test server again.
        RequestConfig.encodedKey = "http://127.0.0.1:1/"; // nothing listens there
        SignActivity activity = open(new Intent(SIGN_ACTION));
        RequestConfig.encodedKey = url;
        type(activity, R.id.sign_mobile, "13800000005");
        // A connection failure must clear the spinner as well, otherwise Back would stay blocked.
        Screen.waitUntil(() -> !spinning(activity, R.id.sign_mobile));

        // The first Back leaves the mobile step for the type choice; the second finishes the
        // screen.
        activity.onBackPressed();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_layout_type).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAccountPermissionTheDialogRequestsIt() throws Exception {
        // No permission is granted here, so the sign button opens a dialog and its OK button asks
        // for GET_ACCOUNTS.
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, new Intent(SIGN_ACTION)).setup().get();
        StoreTestSupport.tap(activity.findViewById(R.id.sign_btn_dorletor));
        StoreTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(Manifest.permission.GET_ACCOUNTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void weChatWithoutTheAppRecoversAndItsAnswerSignsIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, new Intent(SIGN_ACTION)).setup().get();
        // The chat app is not installed on the test device, so the tap leaves the type choice on
        // screen instead of starting its sign-in.
        StoreTestSupport.tap(activity.findViewById(R.id.sign_btn_wechat));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_layout_type).getVisibility());
        StoreTestSupport.tap(activity.findViewById(R.id.sign_btn_dorletor));
        settle();
        activity.onBackPressed(); // no spinner, Back is free
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_layout_type).getVisibility());

        // WeChat's answer, as WXEntryActivity hands it on when the app is there
        ReflectionHelpers.setStaticField(SocializeManager.class, "listener", ReflectionHelpers.getField(activity, "socializeCallback"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "code-1";
        resp.openId = "openid-1";
        // The code and open id go through the screen's own sign-in; finishing and a stored token
        // together prove it succeeded.
        SocializeManager.handleWeChatResp(resp);
        Screen.waitUntil(activity::isFinishing);
        assertNotNull(AccountManager.get(activity).peekAuthToken(account(), "Full access"));
    }

    @Test
    public void signOutFromTheProfileRemovesTheAccountAndResetsTheHomeAvatar() throws Exception {
        StoreTestSupport.signIn("13800000006");
        // The avatar URL is set on the account before home is built, so home shows it at setup.
        AccountManager.get(RuntimeEnvironment.getApplication()).setUserData(account(), "AVATAR", "http://img.example/a.jpg");
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        ImageView avatar = (ImageView) home.get().findViewById(R.id.img_user_avatar);
        assertEquals("http://img.example/a.jpg", glideModel(avatar));

        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        // Exit is triggered from the profile's menu; idling the main looper runs whatever that
        // handling posted.
        shadowOf(profile.get()).clickMenuItem(R.id.action_exit);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(account());
        assertTrue(profile.get().isFinishing());
        // Sign-out must drop the token header along with the account, and home's avatar must fall
        // back to the launcher icon.
        assertFalse(RequestConfig.headers.containsKey("X-Beauty-App-Token"));
        assertEquals(R.mipmap.ic_launcher, glideModel(avatar));
        // Both screens are destroyed so neither keeps listening into the next test.
        profile.destroy();
        home.destroy();
    }

    /** What Glide was last asked to load into the view. */
    static Object glideModel(ImageView view) {
        // A fresh ViewTarget on the same view reads the request Glide stored on it; its private
        // model field is what was last passed to load, a URL string or a resource id.
        Object request = new ViewTarget<ImageView, Object>(view) {
            @Override public void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation<? super Object> animation) { }
        }.getRequest();
        return ReflectionHelpers.getField(request, "model");
    }
}
