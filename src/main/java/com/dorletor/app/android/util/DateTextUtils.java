package com.dorletor.app.android.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.TextView;

import java.util.Date;

public class DateTextUtils {

    /** Shows the date relative to now ("5 分钟前"), or the date itself when older than a week. */
    public static void setDateText(Context context, Date date, TextView textView) {
        long time = date.getTime();
        long now = System.currentTimeMillis();
        if (now - time < DateUtils.MINUTE_IN_MILLIS) {
            textView.setText("刚刚");
        } else if (now - time < DateUtils.WEEK_IN_MILLIS) {
            textView.setText(DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS));
        } else {
            textView.setText(DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        }
    }
}
