/*
 * Feeds push messages straight into PushReceiver.onReceive with a hand-built intent. It then reads
 * back through Robolectric's shadows the notification posted under an id, the activity intent
 * inside its PendingIntent and the notice table's row count. In these tests request codes 1, 2 and
 * 3 post under ids 1, 2 and 3 and open the player, the notice list and the profile. The last test
 * expects an unknown code, non-JSON text and a notice lacking its separator to post nothing and
 * store nothing.
 */
package com.dorletor.beautyidea.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.bean.BeautyVideo;
import com.dorletor.beautyidea.db.DataProvider;
import com.dorletor.beautyidea.model.Notice;
import com.dorletor.beautyidea.ui.activity.NoticeActivity;
import com.dorletor.beautyidea.ui.activity.Replies;
import com.dorletor.beautyidea.ui.fragment.NoticeFragment;
import com.dorletor.beautyidea.ui.profile.ProfileActivity;
import com.dorletor.beautyidea.ui.video.PlayerV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Getui messages of the three types raise their notifications and keep what they carry. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    final Application app = RuntimeEnvironment.getApplication();

    void push(String payload) {
        // The payload travels as bytes beside the action, taskid and messageid extras; the
        // receiver is called directly, so no broadcast is sent.
        Intent intent = new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes())
                .putExtra("taskid", "t1").putExtra("messageid", "m1");
        new PushReceiver().onReceive(app, intent);
    }

    Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    Intent target(int id) {
        // getSavedIntent returns the Intent the content PendingIntent was built from, letting
        // tests check the activity it opens and its extras.
        return shadowOf(notification(id).contentIntent).getSavedIntent();
    }

    int notices() {
        // Counting every stored notice lets the last test compare before and after instead of
        // assuming an empty table.
        try (Cursor cursor = app.getContentResolver().query(DataProvider.NOTICE_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void aNewVideoOpensThePlayer() {
        // The first resource's title becomes the notification title, and its rsId becomes the id
        // of the BeautyVideo put in the player intent.
        push("{\"request\":\"ONLINE\",\"request_code\":\"1\",\"request_value\":{\"resources\":[{\"rsId\":\"v1\","
                + "\"title\":\"Smoky eyes\",\"description\":\"d\",\"uptime\":\"2016-01-01,#E91E63\",\"viewCount\":3,"
                + "\"commentcount\":1}]}}");
        assertEquals("Smoky eyes", notification(1).extras.getString(Notification.EXTRA_TITLE));
        Intent target = target(1);
        assertEquals(PlayerV2Activity.class.getName(), target.getComponent().getClassName());
        assertEquals("v1", ((BeautyVideo) target.getSerializableExtra("extra_video_info")).id);
    }

    @Test
    public void aNoticeIsKeptAndListed() {
        // Text before the ",./" separator becomes the title and the rest the notice body that
        // NoticeActivity lists.
        push("{\"request\":\"ONLINE\",\"request_code\":\"2\",\"request_msg\":\"Update,./New videos every day\"}");
        assertEquals("Update", notification(2).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(NoticeActivity.class.getName(), target(2).getComponent().getClassName());
        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.notice_listview);
        // The list fills asynchronously, so the first item is read only once the count is above
        // zero.
        Replies.await(() -> list.getCount() > 0);
        assertEquals("New videos every day", ((Notice) list.getAdapter().getItem(0)).getMessage());
    }

    @Test
    public void aRecreatedNoticeScreenHoldsOneNoticeList() {
        // After recreate, a count of 1 means the restored fragment is not joined by a newly added
        // one.
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof NoticeFragment).count());
    }

    @Test
    public void aZoneMessageRaisesItsNotificationOpeningTheProfile() {
        push("{\"request\":\"ONLINE\",\"request_code\":\"3\",\"request_msg\":\"Ann replied\"}");
        assertEquals("Ann replied", notification(3).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ProfileActivity.class.getName(), target(3).getComponent().getClassName());
    }

    @Test
    public void unknownTypesAndMalformedMessagesChangeNothing() {
        int before = notices();
        push("{\"request\":\"ONLINE\",\"request_code\":\"9\",\"request_msg\":\"a,./b\"}");
        push("not json");
        push("{\"request\":\"ONLINE\",\"request_code\":\"2\",\"request_msg\":\"no separator\"}");
        // size() counts all posted notifications, so none of the three pushes may post any.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(before, notices());
    }
}
