package com.hjq.toast;

import android.app.Application;

/**
 * Stand-in for the hjq Toast library (not served): only the init call the app makes; the app's
 * toasts go through com.galrito.utils.ToastUtils.
 */
public final class ToastUtils {
    public static void init(Application app) {
    }
}
