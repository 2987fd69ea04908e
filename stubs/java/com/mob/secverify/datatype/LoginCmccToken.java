package com.mob.secverify.datatype;

import org.json.JSONObject;

/**
 * Stand-in (carrier one-tap sign-in service, not served): CMCC login answer, 103000 = success.
 */
public class LoginCmccToken extends LoginToken {
    public LoginCmccToken(int code, JSONObject json) {
        resultCode = code;
        success = code == 103000;
        resp = code + " " + json;
        token = json.optString("token");
        opToken = json.optString("traceId");
    }
}
