/*
 * Opens the dialer with the number filled in, using the application context; NEW_TASK is required
 * to start an activity from a non-activity context.
 */
package com.galrito.utils;

import android.content.Intent;
import android.net.Uri;

import com.galrito.base.BaseApplication;

public class PhoneUtils {
    //打开拨号界面
    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
