/*
 * Runs SecVerify phone-number verification and trades its tokens for an app session. verify()
 * shows a loading state on the Iview, and each verify callback calls onSuccess() on it first. On
 * completion the tokens go to Login/Miao, and the response sets the stored phone, token and
 * account id. A failure is shown to the user as a toast.
 */
package com.jaltenia.ycc.util;

import android.text.TextUtils;
import android.util.Log;

import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.galrito.base.Iview;
import com.galrito.utils.KeyboardUtils;
import com.jaltenia.ycc.bean.WxLoginBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.zhouyou.http.EasyHttp;

public class LoginUtils  {
    private Iview iview;

    public LoginUtils(Iview iview) {
        this.iview = iview;
    }

    private void preVerify() {
        SecVerify.preVerify(new OperationCallback() {
            @Override
            public void onComplete(Object data) {
            }

            @Override
            public void onFailure(VerifyException e) {
            }
        });
    }

    private void verify() {
        iview.onLoadByDialog();
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onOtherLogin() {
                iview.onSuccess();
            }

            @Override
            public void onUserCanceled() {
                iview.onSuccess();
            }

            @Override
            public void onComplete(VerifyResult data) {
                iview.onSuccess();
                // A null result ends the flow here, after onSuccess() has already been called, and
                // no request is sent.
                if (data == null) {
                    return;
                }
                // The token, opToken and operator of the same verify result are sent in one
                // request to exchange them for a session.
                EasyHttp.post("Login/Miao").params("mtoken", data.getToken()).params("opToken", data.getOpToken()).params("operator", data.getOperator()).execute(new HttpDialogCallBack<WxLoginBean>(iview) {
                    @Override
                    public void onSuccess(WxLoginBean registerInfo) {
                        Utils.setUserPhone(registerInfo.getUserinfo().getMphone());
                        iview.showToast("登录成功");
                        KeyboardUtils.hideSoftInput(iview.getIviewAcitvity());
                        Utils.setToken(registerInfo.getToken());
                        Utils.setAccountId(registerInfo.getUserinfo().getId() + "");
                    }
                });

            }

            @Override
            public void onFailure(VerifyException e) {
                iview.onSuccess();
                Log.e("login", "verify failed", e);
                int errCode = e.getCode();
                String errMsg = e.getMessage();
                Throwable throwable = e.getCause();
                String errDetail = null;
                if (throwable != null) {
                    errDetail = throwable.getMessage();
                }
                // The message has two lines for the code and the message, plus a third line for
                // the cause's message only when a cause exists and its message is non-empty.
                String errStr = "错误码: " + errCode + "\n错误信息: " + errMsg;
                if (!TextUtils.isEmpty(errDetail)) {
                    errStr += "\n详细信息: " + errDetail;
                }
                iview.showToast(errStr);
            }
        });
    }

}
