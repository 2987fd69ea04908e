package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's operator login token (carrier one-tap sign-in service, not served).
 */
public class LoginToken {
    protected boolean success;
    protected int resultCode;
    protected String resp;
    protected String token;
    protected String opToken;

    public boolean isSuccess() {
        return success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResp() {
        return resp;
    }

    public String getToken() {
        return token;
    }

    public String getOpToken() {
        return opToken;
    }
}
