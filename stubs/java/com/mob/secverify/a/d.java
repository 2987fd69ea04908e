package com.mob.secverify.a;

import android.content.Context;

/**
 * Stand-in (carrier one-tap sign-in service, not served): resource id by name.
 */
public class d {
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
