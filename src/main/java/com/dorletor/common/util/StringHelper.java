package com.dorletor.common.util;

import android.text.TextUtils;
import android.util.Patterns;

/** String checks of the old screens. */
public class StringHelper {
    /** Null or empty. */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** An e-mail address. */
    public static boolean isEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /** The comment text as it is shown (size is the emoji size of the old client). */
    public static CharSequence toCommentText(String text, int size) {
        return text == null ? "" : text;
    }
}
