package com.mob.secverify.exception;

/**
 * Stand-in for SecVerify's error list (carrier one-tap sign-in service, not served).
 */
public enum VerifyErr {
    C_NO_SIM(6119100, "无SIM卡或不支持的运营商"),
    C_ILLEGAL_PARAMS(6119101, "参数错误"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR(6119102, "获取运营商预取号失败"),
    C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR(6119103, "获取运营商token失败");

    final int code;
    final String message;

    VerifyErr(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
