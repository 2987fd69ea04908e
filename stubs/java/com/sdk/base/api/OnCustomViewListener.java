package com.sdk.base.api;

import android.view.View;

import com.sdk.mobile.handler.UiHandler;

/**
 * Stand-in for the CUCC one-tap SDK's "other login" listener (carrier sign-in service, not
 * served).
 */
public interface OnCustomViewListener {
    void onClick(View view, UiHandler handler);
}
