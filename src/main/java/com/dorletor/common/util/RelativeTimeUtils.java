/*
 * Turns a date string into Chinese relative text, and falls back to the plain date after thirty
 * days.
 */
package com.dorletor.common.util;

import java.util.Date;

/** Relative time text of a date written as TimeUtils writes it. */
public class RelativeTimeUtils {
    public static String format(String date) {
        // Elapsed whole minutes, truncated, so 150 minutes lands in the hour branch as 150 / 60 =
        // 2.
        long minutes = (System.currentTimeMillis() - TimeUtils.parseDate(date).getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30L * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        // Older dates keep only their first 10 characters, the yyyy-MM-dd part.
        return TimeUtils.formatDate(new Date(TimeUtils.parseDate(date).getTime())).substring(0, 10);
    }
}
