package com.jaltenia.ycc.net;

import com.galrito.base.Iview;
import com.zhouyou.http.exception.ApiException;

/**
 * Callback for an action: the loading dialog while it runs; on error the dialog closes and the
 * message shows as a toast.
 */
public abstract class HttpDialogCallBack<T> extends BaseHttpCallBack<T> {

    public HttpDialogCallBack(Iview iview) {
        super(iview);
    }

    @Override
    public void onStart() {
        iview.onLoadByDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgress();
    }

    @Override
    public void onError(ApiException e) {
        dismissProgress();
        iview.showToast(e.getMessage());
    }

    protected void dismissProgress() {
        iview.onSuccess();
    }
}
