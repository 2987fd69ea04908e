package com.jaltenia.ycc.net;

import com.galrito.base.Iview;
import com.jaltenia.ycc.bean.WeiXinUserInfoBean;
import com.jaltenia.ycc.bean.WxLoginBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

/**
 * Exchanges the code of a WeChat authorization with the server (Login/wxLogin) for the account:
 * logged in when a phone is bound (userinfo.type 1), otherwise the account still to bind.
 */
public class WechatLoginHelper {
    private Iview iview;

    public WechatLoginHelper(Iview iview) {
        this.iview = iview;
    }

    public void SeviceLogin(String code, final WechatLoginCallBack callBack) {
        EasyHttp.post("Login/wxLogin")
                .params("code", code)
                .execute(new HttpDialogCallBack<WxLoginBean>(iview) {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        callBack.suceess(bean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        callBack.onFaild();
                    }
                });
    }

    public interface WechatLoginCallBack {
        void onFaild();

        void suceess(WeiXinUserInfoBean bean);

        void suceess(WxLoginBean bean);
    }
}
