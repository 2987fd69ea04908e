package com.mob.secverify.log;

import android.util.Log;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's log, to logcat.
 */
public class VerifyLog {
    private static final VerifyLog instance = new VerifyLog();

    public static VerifyLog getInstance() {
        return instance;
    }

    public void d(String format, Object... args) {
        Log.d("SecVerify", String.format(format, args));
    }

    public void e(Throwable t, String format, Object... args) {
        Log.e("SecVerify", String.format(format, args), t);
    }
}
