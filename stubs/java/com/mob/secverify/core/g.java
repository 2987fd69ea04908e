package com.mob.secverify.core;

import com.mob.secverify.OAuthPageEventCallback;

/**
 * Stand-in (carrier one-tap sign-in service, not served): holder of the auth-page event
 * callbacks; the app registers none.
 */
public class g {
    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    public OAuthPageEventCallback.a h() {
        return null;
    }
}
