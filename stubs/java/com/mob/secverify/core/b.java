package com.mob.secverify.core;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

/**
 * Stand-in (carrier one-tap sign-in service, not served): the auth-page settings per
 * orientation (portrait = SecVerify.setUiSettings; no landscape settings).
 */
public class b {
    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    public UiSettings d() {
        return VerifyManager.getInstance().getUiSettings();
    }

    public LandUiSettings e() {
        return null;
    }
}
