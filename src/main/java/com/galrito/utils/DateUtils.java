/*
 * Formats dates with a new SimpleDateFormat in the default locale on each call, so no formatter is
 * shared between threads.
 */
package com.galrito.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    //毫秒 -> yyyy-MM-dd HH:mm
    public static String getDateTime(long millis) {
        // Uses the device's default time zone.
        return format(new Date(millis), "yyyy-MM-dd HH:mm");
    }
}
