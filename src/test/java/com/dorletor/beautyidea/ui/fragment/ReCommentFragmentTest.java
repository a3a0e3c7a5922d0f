/*
 * Drives the comment-reply screen under Robolectric against a local test server. Rows are seeded
 * into the server's store, the fragment is loaded by posting a CommentEvent on the default
 * EventBus, and the rows it lists are checked, including the "@" prefix a reply gets. Tapping a
 * row's post button must publish a PlayEvent carrying the tapped comment, and posting a
 * CommentEvent that holds a comment must put that comment at the top. A second test checks the
 * adapter on its own: a newer comment goes first, and comments with the same time keep their
 * order.
 */
package com.dorletor.beautyidea.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.b.CommentEvent;
import com.dorletor.beautyidea.b.PlayEvent;
import com.dorletor.beautyidea.model.Comments;
import com.dorletor.beautyidea.server.Store;
import com.dorletor.beautyidea.testing.TestServer;
import com.dorletor.beautyidea.ui.adapter.ReCommentAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

import static com.dorletor.beautyidea.ui.fragment.OldScreens.await;
import static com.dorletor.beautyidea.ui.fragment.OldScreens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ReCommentFragment: a resource's comments from the server, a reply with "@" and the name it answers; "回复" on
 * another user's comment, and the reply listed first.
 */
@RunWith(RobolectricTestRunner.class)
public class ReCommentFragmentTest {
    /**
     * As a ClassRule, JUnit applies this once around the whole class, so every test here shares
     * one server and whatever is stored in it.
     */
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * Registered on the default EventBus only while the tap runs; it keeps the last PlayEvent it
     * receives so the test can read the event's type and payload afterwards.
     */
    public static class Replies {
        PlayEvent event;

        public void onEvent(PlayEvent event) {
            this.event = event;
        }
    }

    /**
     * Builds a Comments by letting Gson parse JSON text, with the nickname set to "n" plus the
     * given mobile; the arguments are spliced into the JSON as they are, so they must not contain
     * quotes or backslashes.
     */
    static Comments comment(String mobile, String content, String published) {
        return new Gson().fromJson("{\"users\":{\"username\":\"" + mobile + "\",\"nickname\":\"n" + mobile + "\"},\"content\":\""
                + content + "\",\"published\":\"" + published + "\"}", Comments.class);
    }

    @Test
    public void listsCommentsAndRepliesToAnotherUser() throws Exception {
        // The signed-in user is u1, who writes the reply below; u2 is the author being replied to,
        // and its nickName is what the reply's "@" prefix should show.
        Store store = OldScreens.store(server);
        OldScreens.signIn(store, "u1", "13800000001");
        store.table("users").add(row("id", "u2", "mobile", "13800000002", "nickName", "小红"));
        // Comment c1 by u2 on video v1; createTime is added as a number through addProperty after
        // row has built the other fields.
        JsonObject comment = row("id", "c1", "vId", "v1", "uId", "u2", "publishContent", "好看");
        comment.addProperty("createTime", 1480000000000L);
        store.table("comments").add(comment);
        // Reply c2 by u1, addressed through replyTo to u2's mobile and created 100000 ms after c1;
        // the screen should render it as "@", u2's nickname, two spaces, then the content.
        JsonObject answer = row("id", "c2", "vId", "v1", "uId", "u1", "publishContent", "同意", "replyTo", "13800000002");
        answer.addProperty("createTime", 1480000100000L);
        store.table("comments").add(answer);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view and the list exist before the load
        // event is posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReCommentFragment()).commitNow();
        CommentEvent load = new CommentEvent();
        // rsId selects the resource whose comments are fetched, here v1, which both seeded
        // comments belong to.
        load.rsId = "v1";
        EventBus.getDefault().post(load);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Loading is asynchronous, so the test polls until both seeded comments are in the
        // adapter.
        await(() -> list.getAdapter().getCount() == 2);
        // populateItems makes the shadow ListView create its child views, without which getChildAt
        // would return null.
        shadowOf(list).populateItems();
        // Child 1 is the reply c2; child 0 is c1, as the payload check after the tap confirms.
        assertEquals("@小红  同意", ((TextView) list.getChildAt(1).findViewById(R.id.txt_comment_content)).getText().toString());

        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        // Unregistering in finally keeps a failed click from leaving this listener on the shared
        // default bus for later tests.
        try {
            list.getChildAt(0).findViewById(R.id.txt_post).performClick();
        } finally {
            EventBus.getDefault().unregister(replies);
        }
        // The expected type is 4 and the payload must be the tapped comment, so its content is
        // c1's.
        assertEquals(4, replies.event.type);
        assertEquals("好看", ((Comments) replies.event.payload).getContent());

        // A CommentEvent with a comment set adds that comment locally: the count rises from 2 to 3
        // at once, with no wait, and the new comment is child 0.
        CommentEvent reply = new CommentEvent();
        reply.comment = comment("13800000001", "谢谢", "2020-01-01 10:00:00");
        EventBus.getDefault().post(reply);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        assertEquals("谢谢", ((TextView) list.getChildAt(0).findViewById(R.id.txt_comment_content)).getText().toString());
    }

    @Test
    public void commentsOfTheSameTimeKeepTheirOrder() {
        ReCommentAdapter adapter = new ReCommentAdapter(RuntimeEnvironment.getApplication(), null);
        Comments first = comment("1", "a", "2016-01-01 10:00:00");
        Comments second = comment("2", "b", "2016-01-01 10:00:00");
        // The list is copied into an ArrayList because the view that Arrays.asList returns has a
        // fixed size and throws if anything is added to it.
        adapter.addData(new ArrayList<>(Arrays.asList(first, second)));
        Comments newer = comment("3", "c", "2016-01-02 10:00:00");
        adapter.addOneData(newer);
        // newer goes to the front, while first and second, which share one timestamp, must stay in
        // the order they were added.
        assertEquals(Arrays.asList(newer, first, second), adapter.getData());
    }
}
