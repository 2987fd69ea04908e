package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the CMCC one-tap SDK's answer listener (carrier sign-in service, not served).
 */
public interface TokenListener {
    void onGetTokenComplete(int code, JSONObject json);
}
