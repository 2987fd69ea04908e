package com.jaltenia.ycc.net;

import com.zhouyou.http.model.ApiResult;

/**
 * Envelope of the pgyer update API: {"code":0,"message":"…","data":…}, where code 0 is success.
 */
public class CustomApiResult<T> extends ApiResult<T> {
    private String message;

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public boolean isOk() {
        return getCode() == 0;
    }
}
