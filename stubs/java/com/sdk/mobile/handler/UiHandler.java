package com.sdk.mobile.handler;

import android.app.Activity;

/**
 * Stand-in for the CUCC one-tap SDK's handle on its auth page (carrier sign-in service, not
 * served).
 */
public class UiHandler {
    private final Activity page;

    public UiHandler(Activity page) {
        this.page = page;
    }

    public void disMiss() {
        // The stand-in page shows no loading dialog.
    }

    public void finish() {
        page.finish();
    }
}
