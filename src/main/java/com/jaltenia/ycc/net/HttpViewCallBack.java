package com.jaltenia.ycc.net;

import com.galrito.base.ErrorMsgBean;
import com.galrito.base.Iview;
import com.zhouyou.http.exception.ApiException;

/**
 * Callback for a screen's main content: the loading overlay while it loads, hidden on success;
 * on error the error overlay with the message and a retry (the screen's onRetryLoad).
 */
public abstract class HttpViewCallBack<T> extends BaseHttpCallBack<T> {

    public HttpViewCallBack(Iview iview) {
        super(iview);
    }

    @Override
    public void onStart() {
        iview.onLoadByView();
    }

    @Override
    public void onCompleted() {
        iview.onSuccess();
    }

    @Override
    public void onError(ApiException e) {
        iview.onReLoadErrorShow(new ErrorMsgBean(e.getMessage(), 0, true));
    }
}
