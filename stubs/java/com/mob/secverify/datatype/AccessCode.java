package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's operator access code (carrier one-tap sign-in service, not served):
 * a successful one is good for two minutes.
 */
public class AccessCode {
    private final boolean success;
    private final String resp;
    private final long expireAt;

    protected AccessCode(boolean success, String resp) {
        this.success = success;
        this.resp = resp;
        this.expireAt = System.currentTimeMillis() + 120 * 1000;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getResp() {
        return resp;
    }

    public long getExpireAt() {
        return expireAt;
    }
}
