package com.mob.secverify.core;

import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.UiSettings;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's state, the auth-page
 * settings and the cached operator access code.
 */
public class VerifyManager {
    private static final VerifyManager instance = new VerifyManager();
    private UiSettings uiSettings;
    private AccessCode accessCode;

    public static VerifyManager getInstance() {
        return instance;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setUiSettings(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    public AccessCode getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(AccessCode accessCode) {
        this.accessCode = accessCode;
    }
}
