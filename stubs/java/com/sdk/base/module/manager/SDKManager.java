package com.sdk.base.module.manager;

import android.content.Context;

/**
 * Stand-in for the CUCC one-tap SDK's set-up (carrier sign-in service, not served): nothing to
 * configure here.
 */
public class SDKManager {
    public static void setUseCache(boolean useCache) {
    }

    public static void init(Context context, String clientId, String clientSecret) {
    }

    public static void setDebug(boolean debug) {
    }
}
