package com.mob.secverify.util;

import java.util.HashMap;

/**
 * Stand-in (carrier one-tap sign-in service, not served): map to log text.
 */
public class MapUtils {
    public static String format(HashMap map) {
        return String.valueOf(map);
    }
}
