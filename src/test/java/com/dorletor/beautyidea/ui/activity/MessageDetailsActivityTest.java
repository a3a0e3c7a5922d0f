/*
 * Signs in two users and posts a zone reply between them through ApiClient, then hosts
 * MessageFragment in a bare FragmentActivity until that one message is listed. Clicking it yields
 * the intent the fragment started, which builds MessageDetailsActivity. That screen shows the
 * posted reply first. Sending text from its comment box adds a second entry addressed to the user
 * signed in first.
 */
package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.dorletor.a.ApiClient;
import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.ZoneReply;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.fragment.MessageFragment;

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

/** The zone messages (other users' answers to me) are listed; a message opens its replies, and a reply is sent and added. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void aZoneMessageShowsItsRepliesAndSendsOne() throws Exception {
        Replies.signedIn(RuntimeEnvironment.getApplication(), "13900000022");
        // The order matters for the last check: the reply sent from the details screen must go to
        // the number signed in first, not to this one.
        Replies.signedIn(RuntimeEnvironment.getApplication(), "13900000021");
        Replies.post(ApiClient.zoneReplyUrl, ApiClient.replyParams("13900000022", "v1", "Love this look", "13900000021"));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        ListView messages = (ListView) host.findViewById(R.id.listview);
        Replies.await(() -> messages.getAdapter().getCount() == 1);
        // Only the position is used; the intent the fragment started is taken from the host's
        // shadow and used unchanged to build the details activity.
        messages.performItemClick(null, 0, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();

        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals("Love this look", ((ZoneReply) list.getAdapter().getItem(0)).getContent());
        type(activity, R.id.comment_text, "Thank you");
        activity.findViewById(R.id.send_comment).performClick();
        Replies.await(() -> ShadowToast.showedToast("回复成功！"));
        // After the success toast, the list holds the posted message followed by the new reply.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Thank you", ((ZoneReply) list.getAdapter().getItem(1)).getContent());
        assertEquals("13900000022", ((ZoneReply) list.getAdapter().getItem(1)).getTousername());
    }
}
