/*
 * Checks AppUtils.setClickableLink on a TextView that contains the word twice. Each occurrence
 * must get its own StyledLinkSpan. The view must get ClickableSpanMovementMethod so that taps
 * reach the spans. A click on a span must hand the linked word to the listener.
 */
package com.dorletor.app.android.link;

import android.app.Activity;
import android.text.Spanned;
import android.widget.TextView;

import com.dorletor.app.android.R;
import com.dorletor.app.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A word of a text made a link (the video card's "请点击这里"): a tap on it reaches the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickableLinkTest {

    @Test
    public void everyOccurrenceBecomesALinkThatReportsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView text = new TextView(activity);
        text.setText("想写文案？请点击这里，或者请点击这里");
        final List<String> clicked = new ArrayList<>();
        AppUtils.setClickableLink("请点击这里", text, R.color.colorOrange, clicked::add);

        Spanned spanned = (Spanned) text.getText();
        StyledLinkSpan[] spans = spanned.getSpans(0, spanned.length(), StyledLinkSpan.class);
        assertEquals(2, spans.length);
        // The five characters before the word put the first span's start at 5, and the
        // five-character word puts its end at 10.
        assertEquals(5, spanned.getSpanStart(spans[0]));
        assertEquals(10, spanned.getSpanEnd(spans[0]));
        assertTrue(text.getMovementMethod() instanceof ClickableSpanMovementMethod);

        // The second span is the one clicked, which shows that a later occurrence also reports the
        // word and not only the first.
        spans[1].onClick(text);
        assertEquals("请点击这里", clicked.get(0));
    }
}
