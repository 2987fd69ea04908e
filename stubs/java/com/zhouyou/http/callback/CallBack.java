package com.zhouyou.http.callback;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.zhouyou.http.exception.ApiException;

/**
 * Stands in for the app's RxEasyHttp fork's CallBack (not served). Called on the main thread:
 * onStart when the request is sent, then onSuccess and onCompleted, or onError. T (read from the
 * subclass's type argument) is what the answer's data is read as. bindLifecycle may give a
 * transformer that drops the request when the screen's lifecycle ends (null: not bound).
 */
public abstract class CallBack<T> {
    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    public <R> LifecycleTransformer<R> bindLifecycle() {
        return null;
    }
}
