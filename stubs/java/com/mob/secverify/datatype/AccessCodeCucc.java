package com.mob.secverify.datatype;

/**
 * Stand-in (carrier one-tap sign-in service, not served): CUCC access code, code 0 = success.
 */
public class AccessCodeCucc extends AccessCode {
    public AccessCodeCucc(int code, String msg, int status, Object response, String seq) {
        super(code == 0, "code=" + code + " msg=" + msg + " status=" + status + " response=" + response + " seq=" + seq);
    }
}
