package com.mob.secverify.login;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.mob.secverify.datatype.UiSettings;
import com.sdk.mobile.manager.login.manager.UiConfig;

/**
 * Stand-in (carrier one-tap sign-in service, not served): turns the auth-page settings into the
 * operators' page configs; SecVerify draws the page itself, so these stay default.
 */
public class UiConfigAdapter {
    private static final UiConfigAdapter instance = new UiConfigAdapter();

    public static UiConfigAdapter getInstance() {
        return instance;
    }

    public AuthThemeConfig toCmccThemeConfig(UiSettings settings) {
        return new AuthThemeConfig();
    }

    public UiConfig toCuccUiConfig(UiSettings settings) {
        return new UiConfig();
    }
}
