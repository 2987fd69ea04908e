package com.zhouyou.http.model;

/**
 * Stands in for RxEasyHttp's ApiResult (not served): the server's envelope
 * {"code":1,"msg":"…","data":…}, read by Gson; code 1 is success, anything else a refusal.
 */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 1;
    }
}
