/*
 * Drives the About screen. Each row must start its screen with the right extras, the two policy
 * pages must load a local or a remote URL, the business and rate rows must show tip dialogs, and
 * the team and thanks pages must list rows from the server's data. Checking for an update must
 * show the update dialog only when the server's versionCode is above the app's, which is tested by
 * swapping in a second server with the version lowered. The debug dialog must store the URL flag
 * only after the typed command enables the test option.
 */
package com.dorletor.beautyidea.ui.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.app.android.request.RequestConfig;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.server.BeautyServer;
import com.dorletor.beautyidea.testing.Screen;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import com.dorletor.beautyidea.ui.video.VideoTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Shared by every test in the class through the ClassRule.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    static Intent tap(AboutActivity activity, int id) {
        // Advancing the main looper one second first runs any delayed work and puts taps made back
        // to back one second apart on the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static String tips(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String shownUrl(Intent policy) {
        // Starts PolicyActivity with the given intent and reads the URL its WebView last loaded,
        // from the shadow.
        PolicyActivity page = Robolectric.buildActivity(PolicyActivity.class, policy).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void rowsOpenTheirScreensAndTheTeamPageListsTeamJson() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Screen.layout(activity.getWindow().getDecorView(), 720, 1280);
        View version = activity.findViewById(R.id.settingview_version); // no arrow: the tip stays right of the name
        assertTrue(version.findViewById(R.id.setting_name).getRight() <= version.findViewById(R.id.setting_tips).getLeft());
        Intent team = tap(activity, R.id.setting_team);
        assertEquals(TeamOrThanksActivity.class.getName(), team.getComponent().getClassName());
        // The defaults are the opposite of the expected values, so a missing extra fails: team
        // must carry false and thanks true.
        assertFalse(team.getBooleanExtra("extra_flag", true));
        assertTrue(tap(activity, R.id.setting_thanks).getBooleanExtra("extra_flag", false));
        Intent policy = tap(activity, R.id.setting_policy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // The plain policy row sends no green extra, while the green row sets it to true and loads
        // the remote page.
        assertFalse(policy.hasExtra("extra_green_policy"));
        Intent green = tap(activity, R.id.settingview_green);
        assertTrue(green.getBooleanExtra("extra_green_policy", false));
        assertEquals("file:///android_asset/policy.html", shownUrl(policy));
        assertEquals("https://green-android.org/", shownUrl(green));

        tap(activity, R.id.setting_business);
        assertEquals(activity.getString(R.string.business_tip), tips(ShadowDialog.getLatestDialog(), R.id.txt_dialog_tips));
        tap(activity, R.id.settingview_rate);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.rate_tip), tips(rate, R.id.txt_dialog_tips));
        // OK in the rate dialog must open the app's store page.
        VideoTestSupport.tap(rate.findViewById(R.id.btn_ok));
        assertEquals("market://details?id=com.dorletor.beautyidea", shadowOf(activity).getNextStartedActivity().getDataString());

        TeamOrThanksActivity page = Robolectric.buildActivity(TeamOrThanksActivity.class, team).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        assertEquals(3 + 2, list.getAdapter().getItemCount()); // header, 3 team members, footer
        // A wide layout binds every row so that Screen.texts can read them.
        Screen.layout(list, 1200, 800);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("产品", "Android", "服务端", "负责接口与数据服务。")));
        TeamOrThanksActivity thanks = Robolectric.buildActivity(TeamOrThanksActivity.class,
                tap(activity, R.id.setting_thanks)).setup().get();
        // Thanks lists 2 entries, plus header and footer.
        assertEquals(2 + 2, ((RecyclerView) thanks.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void checkUpdateShowsTheUpdateDialogOnlyWhenTheServerHasANewerVersion() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        final Dialog before = ShadowDialog.getLatestDialog();
        tap(activity, R.id.setting_check_update); // the seed server's latest versionCode is 20, the app's 19
        // Waits for a dialog other than the one noted before the tap, since the check goes through
        // the server.
        Screen.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_tip), tips(update, R.id.txt_tips));
        VideoTestSupport.tap(update.findViewById(R.id.btn_ok));
        assertEquals("market://details?id=com.dorletor.beautyidea", shadowOf(activity).getNextStartedActivity().getDataString());

        // The seed data is copied with versionCode 20 replaced by 19, equal to the app's, and
        // served by a second BeautyServer on a free port (0).
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/beauty-data.json")), StandardCharsets.UTF_8);
        File data = File.createTempFile("beauty-data", ".json");
        Files.write(data.toPath(), seed.replace("\"versionCode\":20", "\"versionCode\":19").getBytes(StandardCharsets.UTF_8));
        BeautyServer upToDate = BeautyServer.start(0, data);
        try {
            System.setProperty(TestServer.API_URL, "http://127.0.0.1:" + upToDate.port() + "/");
            // RequestConfig is initialised again after the property change, so the next check goes
            // to the up-to-date server.
            RequestConfig.init(null, RequestConfig.headers);
            tap(activity, R.id.setting_check_update);
            Screen.waitUntil(() -> ShadowToast.showedToast("当前版本已经是最新版本了"));
            // An up-to-date version must only show the toast; the latest dialog is still the
            // earlier update dialog.
            assertSame(update, ShadowDialog.getLatestDialog());
        } finally {
            // The finally block stops the second server and points the property back at the shared
            // server, so later tests do not hit a stopped port.
            upToDate.stop();
            System.setProperty(TestServer.API_URL, server.url());
            data.delete();
        }
    }

    @Test
    public void debugSwitchStoresTheFlagOnlyAfterTheWord() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A long press on the logo opens the debug dialog.
        activity.findViewById(R.id.img_logo).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_command)).setText("okc");
        // With "okc" typed, the test option stays disabled, so confirming must not store 1024.
        assertFalse(dialog.findViewById(R.id.rdoBtn_debug_sub_test).isEnabled());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the stored option is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(1024, AppOptionStore.getOption(activity).getUrlFlag());

        activity.findViewById(R.id.img_logo).performLongClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RadioButton test = (RadioButton) dialog.findViewById(R.id.rdoBtn_debug_sub_test);
        ((EditText) dialog.findViewById(R.id.edit_command)).setText("okcw");
        assertTrue(test.isEnabled());
        test.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1024, AppOptionStore.getOption(activity).getUrlFlag());

        // read back: the next debug window starts on the stored choice
        activity.findViewById(R.id.img_logo).performLongClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rdoBtn_debug_sub_test)).isChecked());
    }
}
