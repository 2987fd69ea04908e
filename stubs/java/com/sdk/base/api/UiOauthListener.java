package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;

/**
 * Stand-in for the CUCC one-tap SDK's auth-page answer (carrier sign-in service, not served).
 */
public interface UiOauthListener {
    void onSuccess(OauthResultMode mode, UiHandler handler);

    void onFailed(OauthResultMode mode, UiHandler handler);
}
