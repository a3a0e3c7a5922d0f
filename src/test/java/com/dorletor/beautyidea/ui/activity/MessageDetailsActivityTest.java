package com.dorletor.beautyidea.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.model.ZoneReply;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.dorletor.beautyidea.ui.activity.FeedbackActivityTest.type;
import static org.junit.Assert.assertEquals;

/** A zone message's replies are shown, and a reply is sent and added. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailsActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    @Test
    public void showsTheRepliesAndSendsOne() throws Exception {
        Replies.signedIn(RuntimeEnvironment.getApplication(), "13900000021");
        Bundle bundle = new Bundle();
        bundle.putString("data", "{\"zoneReplys\":[{\"sendusername\":\"13900000022\",\"tousername\":\"13900000021\","
                + "\"content\":\"Love this look\"}]}");
        bundle.putString("tousername", "13900000022");
        bundle.putString("rsId", "v1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailsActivity.class).putExtra("bundle", bundle);
        MessageDetailsActivity activity = Robolectric.buildActivity(MessageDetailsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals("Love this look", ((ZoneReply) list.getAdapter().getItem(0)).getContent());

        type(activity, R.id.comment_text, "Thank you");
        activity.findViewById(R.id.send_comment).performClick();
        Replies.await(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Thank you", ((ZoneReply) list.getAdapter().getItem(1)).getContent());
    }
}
