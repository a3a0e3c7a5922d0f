/*
 * Collects ClickableLink objects through the fluent with() calls and, on apply, wraps each match
 * of every link's text in the TextView's current text with a StyledLinkSpan. It then puts the
 * spanned copy back and installs the shared ClickableSpanMovementMethod so the spans get touches.
 * Links must be added before apply, which reads the text at that moment.
 */
package com.dorletor.app.android.link;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each occurrence of the links' texts in a TextView into a StyledLinkSpan.
 */
public class LinkApplier {
    private final TextView textView;
    private final List<ClickableLink> links = new ArrayList<>();

    private LinkApplier(TextView textView) {
        this.textView = textView;
    }

    public static LinkApplier forView(TextView textView) {
        return new LinkApplier(textView);
    }

    public LinkApplier with(ClickableLink link) {
        links.add(link);
        return this;
    }

    public void apply() {
        Spannable text = new SpannableString(textView.getText());
        String plain = text.toString();
        for (ClickableLink link : links) {
            String word = link.getText();
            // An empty text would match at every index, so null and empty texts are skipped.
            if (word == null || word.isEmpty()) {
                continue;
            }
            // The search resumes after the end of each match, so for "aa" in "aaa" only the first
            // two characters are marked.
            for (int start = plain.indexOf(word); start >= 0; start = plain.indexOf(word, start + word.length())) {
                text.setSpan(new StyledLinkSpan(textView.getContext(), link), start, start + word.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(text);
        textView.setMovementMethod(ClickableSpanMovementMethod.getSharedInstance());
    }
}
