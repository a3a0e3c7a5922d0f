package com.dorletor.common.util;

import java.util.Date;

/** Relative time text of a date written as b writes it. */
public class m_2 {
    public static String a(String date) {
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
        return TimeUtils.formatDate(new Date(TimeUtils.parseDate(date).getTime())).substring(0, 10);
    }
}
