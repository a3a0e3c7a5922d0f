package com.dorletor.beautyidea.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorletor.app.android.app.AppOptionStore;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @ClassRule
    public static TestServer server = new TestServer();

    static Intent tap(AboutActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheTeamPageListsTeamJson() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent team = tap(activity, R.id.setting_team);
        assertEquals(TeamOrThanksActivity.class.getName(), team.getComponent().getClassName());
        assertFalse(team.getBooleanExtra("extra_flag", true));
        assertTrue(tap(activity, R.id.setting_thanks).getBooleanExtra("extra_flag", false));
        Intent policy = tap(activity, R.id.setting_policy);
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertFalse(policy.hasExtra("extra_green_policy"));
        assertTrue(tap(activity, R.id.settingview_green).getBooleanExtra("extra_green_policy", false));

        TeamOrThanksActivity page = Robolectric.buildActivity(TeamOrThanksActivity.class, team).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerview);
        assertEquals(3 + 2, list.getAdapter().getItemCount()); // header, 3 team members, footer
        TeamOrThanksActivity thanks = Robolectric.buildActivity(TeamOrThanksActivity.class,
                tap(activity, R.id.setting_thanks)).setup().get();
        assertEquals(2 + 2, ((RecyclerView) thanks.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void debugSwitchStoresTheFlagOnlyAfterTheWord() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.img_logo).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText command = (EditText) dialog.findViewById(R.id.edit_command);
        RadioButton test = (RadioButton) dialog.findViewById(R.id.rdoBtn_debug_sub_test);

        command.setText("okc");
        assertFalse(test.isEnabled());
        command.setText("okcw");
        assertTrue(test.isEnabled());
        test.performClick();
        ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1024, AppOptionStore.getOption(activity).getUrlFlag());
    }
}
