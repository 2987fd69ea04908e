package com.mob.secverify.exception;

/**
 * Stand-in for SecVerify's error (carrier one-tap sign-in service, not served).
 */
public class VerifyException extends Exception {
    private final int code;

    public VerifyException(VerifyErr err, Throwable cause) {
        super(err.message, cause);
        code = err.code;
    }

    public VerifyException(VerifyErr err) {
        this(err, null);
    }

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
