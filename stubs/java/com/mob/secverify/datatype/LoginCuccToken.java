package com.mob.secverify.datatype;

import com.sdk.base.framework.bean.OauthResultMode;

/**
 * Stand-in (carrier one-tap sign-in service, not served): CUCC login answer, code 0 = success.
 */
public class LoginCuccToken extends LoginToken {
    public LoginCuccToken(OauthResultMode mode) {
        resultCode = mode.getCode();
        success = resultCode == 0;
        resp = mode.toString();
        token = mode.getToken();
        opToken = mode.getSeq();
    }
}
