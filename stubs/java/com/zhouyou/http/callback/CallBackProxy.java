package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

/**
 * Stands in for RxEasyHttp's CallBackProxy (not served): the answer is read whole as T (taken
 * from the anonymous subclass's type argument, an ApiResult of another shape), and its data goes
 * to the wrapped callback when T.isOk(), else its code and message go to onError.
 */
public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }
}
