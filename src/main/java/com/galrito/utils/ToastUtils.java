/*
 * Shows a short toast with the application context, so it needs no activity, but BaseApplication
 * must have been created.
 */
package com.galrito.utils;

import android.widget.Toast;

import com.galrito.base.BaseApplication;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
