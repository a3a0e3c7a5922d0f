/*
 * Checks UserLikeActivity against the class's TestServer, and BaseListItemAdapter on its own. The
 * first test registers and stores a user, opens the activity, and pumps the main looper until the
 * list has rows, then checks their count, their order and one rendered duration. The second binds
 * two Resources rows to the adapter directly. It hands the view made for the first row back as the
 * convertView for the second, so a recycled row must be fully rebound.
 */
package com.dorletor.beautyidea.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.Resources;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.adapter.BaseListItemAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The most liked videos are listed, a page at a time, with their durations. */
@RunWith(RobolectricTestRunner.class)
public class UserLikeActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void listsTheMostLikedVideos() throws Exception {
        // The activity needs a stored user; this call also registers the number on the server.
        Replies.signedIn(RuntimeEnvironment.getApplication(), "13900000031");
        UserLikeActivity activity = Robolectric.setupActivity(UserLikeActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.userlike_listview);
        // The adapter can exist before the reply has filled it, so the wait is for rows, not just
        // for an adapter.
        Replies.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(9, list.getAdapter().getCount());
        // The most liked video, v9, heads the list.
        assertEquals("v9", ((Resources) list.getAdapter().getItem(0)).getRsId());
        TextView duration = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.resource_item_play_duration);
        // The stored duration is shown as minutes and seconds, 06:00.
        assertEquals("06:00", duration.getText().toString());
    }

    @Test
    public void aRecycledRowShowsAVideoWhoseDurationHasNoDot() {
        Resources first = new Resources();
        first.setTitle("日常妆容");
        first.setDuration("90.5");
        Resources second = new Resources();
        second.setTitle("编发");
        second.setDuration("95");
        BaseListItemAdapter adapter = new BaseListItemAdapter(RuntimeEnvironment.getApplication());
        adapter.addData(new ArrayList<>(Arrays.asList(first, second)));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // Row 0's view, bound to a duration with a dot, is passed back as the convertView for row
        // 1, just as a ListView recycling rows would.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("编发", ((TextView) row.findViewById(R.id.resource_item_title)).getText().toString());
        // "95" has no dot and counts as seconds: 95 = 1 × 60 + 35, shown as 01:35.
        assertEquals("01:35", ((TextView) row.findViewById(R.id.resource_item_play_duration)).getText().toString());
    }
}
