package com.sdk.base.framework.bean;

/**
 * Stand-in for the CUCC one-tap SDK's login answer (carrier sign-in service, not served): code 0
 * with the token, 101007 = the user closed the page.
 */
public class OauthResultMode {
    private final int code;
    private final String msg;
    private final String token;
    private final String seq;

    public OauthResultMode(int code, String msg, String token, String seq) {
        this.code = code;
        this.msg = msg;
        this.token = token;
        this.seq = seq;
    }

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getSeq() {
        return seq;
    }

    @Override
    public String toString() {
        return "OauthResultMode{code=" + code + ", msg=" + msg + ", seq=" + seq + "}";
    }
}
