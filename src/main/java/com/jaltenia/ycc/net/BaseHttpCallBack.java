package com.jaltenia.ycc.net;

import android.util.Log;

import com.galrito.base.Iview;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Callback without any UI: the request lives as long as the screen (Iview) it was made for, and
 * errors are only logged unless a subclass handles them.
 */
public abstract class BaseHttpCallBack<T> extends CallBack<T> {
    protected Iview iview;

    public BaseHttpCallBack(Iview iview) {
        this.iview = iview;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException e) {
        Log.w("HTTP", e.getCode() + " " + e.getMessage());
    }

    @Override
    public <R> LifecycleTransformer<R> bindLifecycle() {
        return iview.bindLifecycle();
    }
}
