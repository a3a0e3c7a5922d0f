package com.dorletor.common.util;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return StringHelper.isEmpty(text);
    }

    /** The text cut to max characters, suffix appended when it was cut. */
    public static String ellipsize(String text, int max, String suffix) {
        return text == null || text.length() <= max ? text : text.substring(0, max) + suffix;
    }
}
