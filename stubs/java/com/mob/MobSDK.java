package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK core (carrier one-tap sign-in service, not served): keeps the
 * application context for SecVerify.
 */
public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
