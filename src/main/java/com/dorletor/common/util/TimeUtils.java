/*
 * Formats and parses dates in one fixed pattern. Each call makes a fresh SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package com.dorletor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the old API ("yyyy-MM-dd HH:mm:ss"). */
public class TimeUtils {
    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }

    public static String formatDate(Date date) {
        return format().format(date);
    }

    public static Date parseDate(String text) {
        try {
            // Text beyond 19 characters, the length of the pattern's output, is cut off before
            // parsing.
            return format().parse(trimFraction(text));
        } catch (ParseException e) {
            // Text that cannot be parsed gives the epoch instead of an error, so callers always
            // get a Date.
            return new Date(0);
        }
    }

    /** Drops a fraction of a second ("2015-01-01 10:00:00.0"). */
    public static String trimFraction(String published) {
        return published != null && published.length() > 19 ? published.substring(0, 19) : published;
    }
}
