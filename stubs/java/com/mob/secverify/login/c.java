package com.mob.secverify.login;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.login.impl.ctcc.b;

/**
 * Stand-in (carrier one-tap sign-in service, not served): builds the page config from the
 * portrait or landscape settings.
 */
public class c {
    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public b c(UiSettings settings) {
        return new b();
    }

    public b a(LandUiSettings settings) {
        return new b();
    }
}
