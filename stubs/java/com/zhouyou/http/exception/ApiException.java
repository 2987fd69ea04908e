package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Stands in for RxEasyHttp's ApiException (not served): why a request failed. The code is the
 * envelope's code for a refusal, the HTTP status for an HTTP error, NETWORK when the server could
 * not be reached, PARSE when the answer could not be read, UNKNOWN for any other fault.
 */
public class ApiException extends Exception {
    public static final int NETWORK = -1;
    public static final int PARSE = -2;
    public static final int UNKNOWN = -3;
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK, "网络连接失败");
        }
        if (e instanceof JsonParseException) {
            return new ApiException(PARSE, "数据解析错误");
        }
        return new ApiException(UNKNOWN, String.valueOf(e));
    }
}
