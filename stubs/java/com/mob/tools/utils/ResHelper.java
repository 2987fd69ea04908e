package com.mob.tools.utils;

import android.content.Context;

/**
 * Stand-in for MobTools' ResHelper (carrier one-tap sign-in service, not served): anim resource
 * by name, 0 when there is none.
 */
public class ResHelper {
    public static int getAnimRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }
}
