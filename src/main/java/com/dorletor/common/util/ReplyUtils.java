/*
 * Recolours a reply's text in place when it starts with '@'. The span runs from the '@' up to, but
 * not including, the first space.
 */
package com.dorletor.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Colours the leading "@nick" of a reply. */
public class ReplyUtils {
    public static void colorAtNick(TextView view, Context context) {
        String text = view.getText().toString();
        int end = text.startsWith("@") ? text.indexOf(' ') : -1;
        // With no space, indexOf gives -1 and the text stays plain. For "@amy hi", end is 4, so
        // indices 0 to 3 ("@amy") are coloured.
        if (end > 0) {
            SpannableString span = new SpannableString(text);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1E88E5")), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(span);
        }
    }
}
