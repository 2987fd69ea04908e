package com.mob.secverify.datatype;

import org.json.JSONObject;

/**
 * Stand-in (carrier one-tap sign-in service, not served): CMCC access code, 103000 = success.
 */
public class AccessCodeCmcc extends AccessCode {
    public AccessCodeCmcc(int code, JSONObject json) {
        super(code == 103000, code + " " + json);
    }
}
