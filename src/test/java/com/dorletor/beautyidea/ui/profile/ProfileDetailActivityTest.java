/*
 * Checks the profile-detail screen. Editing the nickname through its dialog must save it both
 * locally and on the server, empty names must be refused, a picked image must be uploaded and its
 * URL become the avatar, and a failed upload must store no avatar anywhere. serverUser reads the
 * server's copy of a user by signing in through LoginApi, editDialog taps a row and confirms the
 * dialog it opens, and pickAvatar answers the photo picker's activity result.
 */
package com.dorletor.beautyidea.ui.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorletor.app.android.request.RequestBody;
import com.dorletor.app.android.request.RequestBuilder;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beauty.account.AccountManager;
import com.dorletor.beauty.store.StoreTestSupport;
import com.dorletor.beauty.store.ui.address.AddressListActivity;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.login.LoginApi;
import com.dorletor.beautyidea.bean.BeautyUser;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileDetailActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    /** The user as the server now returns it at sign-in. */
    private static BeautyUser serverUser(String mobile) {
        // Signing in again returns the stored user, so basUser shows the server's state rather
        // than the local account data.
        LoginApi api = RequestConfig.create(LoginApi.class);
        return api.userLogin(RequestBody.encodeBuilder(new RequestBuilder()
                .put("mobile", mobile).put("password", "secret").put("type", 0))).toBlocking().first().basUser;
    }

    private static AlertDialog editDialog(ActivityController<ProfileDetailActivity> controller, int row, String text)
            throws Exception {
        // Both the nickname and username rows open a dialog whose text field uses the same id; the
        // dialog is returned so callers can see whether it closed (accepted) or stayed open
        // (refused).
        StoreTestSupport.tap(controller.get().findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.edtTxt_sign_username);
        edit.setText(text);
        StoreTestSupport.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        return dialog;
    }

    /** The photo picker is opened for request 10011 and hands the file back in extra "avatar". */
    private static void pickAvatar(ProfileDetailActivity activity, String path) throws Exception {
        StoreTestSupport.tap(activity.findViewById(R.id.setting_avatar));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be started for result with request code 10011; the reply is RESULT_OK
        // with the path under "avatar", as the real picker returns it.
        assertEquals(10011, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("avatar", path));
    }

    @Test
    public void editSavesTheNicknameThatTheServerThenReturnsAndOpensAddresses() throws Exception {
        StoreTestSupport.signIn("13900000001");
        ActivityController<ProfileDetailActivity> controller = Robolectric.buildActivity(ProfileDetailActivity.class).setup();

        Screen.layout(controller.get().getWindow().getDecorView(), 720, 1280);
        assertTrue(controller.get().findViewById(R.id.setting_address).getHeight() > 0); // the avatar row leaves room for the rows below
        Dialog dialog = editDialog(controller, R.id.setting_nickname, "小美");

        // Confirming a valid name closes the dialog at once, while saving goes on in the
        // background.
        assertFalse(dialog.isShowing());
        // Once the local nickname changes, the row's tip and the server's copy must show the same
        // value.
        StoreTestSupport.waitFor(() -> "小美".equals(AccountManager.getNickName()));
        TextView tips = (TextView) controller.get().findViewById(R.id.setting_nickname).findViewById(R.id.setting_tips);
        assertEquals("小美", tips.getText().toString());
        assertEquals("小美", serverUser("13900000001").nickName);

        StoreTestSupport.tap(controller.get().findViewById(R.id.setting_address));
        assertEquals(AddressListActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void emptyNamesAreRefused() throws Exception {
        StoreTestSupport.signIn("13900000002");
        ActivityController<ProfileDetailActivity> controller = Robolectric.buildActivity(ProfileDetailActivity.class).setup();

        // An empty nickname keeps the dialog open and shows a toast; an empty username also keeps
        // the dialog open, and the server's username stays null.
        assertTrue(editDialog(controller, R.id.setting_nickname, "").isShowing());
        assertTrue(ShadowToast.showedToast("请输入正确的昵称"));
        assertTrue(editDialog(controller, R.id.setting_username, "").isShowing());
        assertNull(serverUser("13900000002").username);
        controller.destroy();
    }

    @Test
    public void aPickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        StoreTestSupport.signIn("13900000003");
        ActivityController<ProfileDetailActivity> controller = Robolectric.buildActivity(ProfileDetailActivity.class).setup();
        // A temporary file of five known bytes, so that the uploaded copy can be compared byte for
        // byte.
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(image.toPath(), bytes);

        pickAvatar(controller.get(), image.getPath());

        // The upload is asynchronous; the stored "AVATAR" value appears only when it has finished.
        StoreTestSupport.waitFor(() -> AccountManager.getUserData("AVATAR") != null);
        String avatar = AccountManager.getUserData("AVATAR");
        // The avatar must be a URL under the server's user/avatar/ path, and the server's icon for
        // the user must be the same URL.
        assertTrue(avatar, avatar.startsWith(server.url() + "user/avatar/"));
        assertEquals(avatar, serverUser("13900000003").icon);
        // The file is read back from the server; a single read into a 16-byte buffer must return
        // exactly the five bytes written.
        try (InputStream in = new URL(avatar).openStream()) {
            byte[] served = new byte[16];
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, Arrays.copyOf(served, bytes.length));
        }
        controller.destroy();
    }

    @Test
    public void aFailedUploadLeavesTheAvatarAsItWas() throws Exception {
        StoreTestSupport.signIn("13900000004");
        ActivityController<ProfileDetailActivity> controller = Robolectric.buildActivity(ProfileDetailActivity.class).setup();

        // A path that does not exist makes the upload fail.
        pickAvatar(controller.get(), new File("no/such/image.jpg").getPath());

        // A failure leaves no value to wait for, so the test waits a fixed 1500 ms and then checks
        // that nothing was stored locally or on the server.
        long end = System.currentTimeMillis() + 1500;
        StoreTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        assertNull(AccountManager.getUserData("AVATAR"));
        assertNull(serverUser("13900000004").icon);
        controller.destroy();
    }
}
