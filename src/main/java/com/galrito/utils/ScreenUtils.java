/*
 * Screen height in pixels from the system display metrics, with no Context needed.
 */
package com.galrito.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
