/*
 * Formats an epoch-millisecond instant with the caller's DateFormat and its time zone.
 */
package com.jaltenia.ycc.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * Time formatting helpers.
 */
public class TimeUtils {

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
