/*
 * Logs any object at error level under one tag; String.valueOf turns null into the text null.
 */
package com.galrito.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "galrito";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
