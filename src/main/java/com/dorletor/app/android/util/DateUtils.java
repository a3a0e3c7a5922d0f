/*
 * Converts between epoch milliseconds, Date and text, and counts whole days between two dates.
 */
package com.dorletor.app.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /** Whole days from start to end (24-hour periods). */
    public static int daysBetween(Date start, Date end) {
        // Division truncates toward zero: 36 hours gives 1, and an end 36 hours before start gives
        // -1.
        return (int) ((end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000));
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /** A time given as millis or as "yyyy-MM-dd HH:mm:ss". */
    public static Date toDate(String time) {
        // Only an all-digit string counts as epoch millis; a sign or a space sends the text to the
        // date parser instead.
        if (time.matches("\\d+")) {
            return new Date(Long.parseLong(time));
        }
        try {
            // Parsing uses the device's default time zone; text that does not match becomes an
            // IllegalArgumentException carrying the input.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
