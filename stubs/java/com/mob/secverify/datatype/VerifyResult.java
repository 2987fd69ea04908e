package com.mob.secverify.datatype;

/**
 * Stand-in for SecVerify's verify result (carrier one-tap sign-in service, not served): the
 * operator token the app's server checks (Login/Miao).
 */
public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
