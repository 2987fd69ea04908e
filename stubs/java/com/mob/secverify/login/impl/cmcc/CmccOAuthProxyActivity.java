package com.mob.secverify.login.impl.cmcc;

import android.app.Activity;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's proxy over the CMCC page.
 * The CMCC stand-in shows its own page (com.cmic.sso.sdk.activity.LoginAuthActivity), so no
 * proxy is ever open.
 */
public class CmccOAuthProxyActivity extends Activity {
    private static CmccOAuthProxyActivity instance;

    public static CmccOAuthProxyActivity getInstance() {
        return instance;
    }

    public void finishProxy() {
        finish();
    }
}
