/*
 * Fills the forms of FeedbackActivity, ProviderContentActivity and AdviceActivity and clicks their
 * submit button. A sent form shows up as the SENT toast after the server's reply, and a refused
 * one as an error on the offending field with no toast. The static helpers type, text and error
 * are imported by other activity tests in this package.
 */
package com.dorletor.beautyidea.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.dorletor.beautyidea.R;
import com.dorletor.beautyidea.testing.TestServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Feedback, advice and provided content reach the server, which answers "true"; the forms' checks. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @ClassRule
    public static TestServer server = new TestServer();

    /**
     * The exact toast text after a successful submit; tests wait until the latest toast equals it.
     */
    static final String SENT = "提交成功，亲不介意给我们32个赞吧！";

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackReachesTheServer() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        type(activity, R.id.edit_email, "user@example.com");
        type(activity, R.id.edit_advice, "more videos please");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        // The reply arrives asynchronously, so the advice field is checked for clearing only after
        // the toast appears.
        Replies.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.edit_advice));
    }

    static String error(Activity activity, int id) {
        // getError is null on a field with no error, so calling this on such a field throws
        // instead of returning.
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    @Test
    public void aBadEmailOrAnEmptyFieldIsNotSent() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        type(activity, R.id.edit_email, "not-an-email");
        type(activity, R.id.edit_advice, "more videos please");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        assertEquals("亲，邮箱格式不正确哦", error(activity, R.id.edit_email));
        // With both fields emptied, the second click is refused for the missing advice, checked on
        // the advice field.
        type(activity, R.id.edit_email, "");
        type(activity, R.id.edit_advice, "");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        assertEquals("亲，还没给我们建议呢^_^", error(activity, R.id.edit_advice));
        ProviderContentActivity provider = Robolectric.setupActivity(ProviderContentActivity.class);
        type(provider, R.id.edit_desc, "A video worth adding");
        provider.findViewById(R.id.btn_advice_submit).performClick();
        assertEquals("亲，还没写标题呢^_^", error(provider, R.id.edit_title));
        // No toast at all means none of the three refused clicks reached the server.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providedContentReachesTheServerAndTheFormCanBeSentAgain() {
        ProviderContentActivity activity = Robolectric.setupActivity(ProviderContentActivity.class);
        type(activity, R.id.edit_title, "Smoky eyes");
        type(activity, R.id.edit_desc, "A video worth adding");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        Replies.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toast record makes the second wait see only the reply to the second click,
        // so the form is shown to work again after a success.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_advice_submit).performClick();
        Replies.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adviceReachesTheServer() {
        AdviceActivity activity = Robolectric.setupActivity(AdviceActivity.class);
        type(activity, R.id.edit_advice, "an older form");
        activity.findViewById(R.id.btn_advice_submit).performClick();
        Replies.await(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.edit_advice));
    }
}
