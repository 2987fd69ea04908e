/*
 * Runs a login screen with three routes: one-tap carrier login through SecVerify, WeChat
 * authorization, and typing a phone number to move on to code entry. On setup it pre-verifies with
 * SecVerify, which either opens the one-tap flow straight away or marks the device as unsupported.
 * Setup also registers the WeChat API and an EventBus subscriber. The WeChat result comes back as
 * an EventFilterBean event and is exchanged for a login through WechatLoginHelper. Both paths that
 * complete a login store phone, token and account id through Utils and then restart the task at
 * MainActivity.
 */
package com.jaltenia.ycc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.galrito.base.BaseActivity;
import com.galrito.event.EventFilterBean;
import com.galrito.utils.KeyboardUtils;
import com.galrito.utils.RegexUtils;
import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.WeiXinUserInfoBean;
import com.jaltenia.ycc.bean.WxLoginBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.WechatLoginHelper;
import com.jaltenia.ycc.ui.user.WxBindPhoneActivity;
import com.jaltenia.ycc.ui.webview.WebviewActivity;
import com.jaltenia.ycc.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeLoginActivity extends BaseActivity {
    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;

    private Toast exitToast;

    /**
     * Clears exitApp when it receives a message whose what equals 1. The activity is held through
     * a WeakReference so a queued message does not keep a finished activity alive, and a collected
     * reference is simply skipped.
     */
    private static class ExitAppHandler extends Handler {
        private WeakReference<CodeLoginActivity> reference;

        public ExitAppHandler(CodeLoginActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CodeLoginActivity activity = reference.get();
                if (activity != null) {
                    activity.exitApp = false;
                }
            }
        }
    }
    private boolean exitApp = false;
    /**
     * Starts true and is switched off only when preVerify fails; after that, the one-tap button
     * shows a toast instead of calling verify.
     */
    private boolean isSuport = true;

    private IWXAPI api;
    private final String WEIXIN_SCOPE = "snsapi_userinfo";
    private final String WEIXIN_STATE = "login_state";

    private SendAuth.Req req;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }


    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        setTopTitle("  ");
        ButterKnife.bind(this);

        preVerify();


        // The same app id is passed to createWXAPI and registerApp. sendReq in onViewClicked uses
        // the api created here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Shows the loading dialog, then asks SecVerify whether one-tap login can run. Both callbacks
     * call onSuccess to pair with onLoadByDialog. On success it chains directly into verify, so
     * the one-tap page appears without a tap.
     */
    private void preVerify() {
        onLoadByDialog();
        SecVerify.preVerify(new OperationCallback<Void>() {

            @Override
            public void onComplete(Void data) {
                onSuccess();
                verify();
            }

            @Override
            public void onFailure(VerifyException e) {
                onSuccess();
                isSuport = false;

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.loginTv, R.id.wechat_layout, R.id.phone_login, R.id.tv_xieyi, R.id.tv_pass_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.loginTv:
                getCode();
                break;
            case R.id.tv_pass_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.wechat_layout:
                req = new SendAuth.Req();
                // 应用授权作用域，获取用户信息时为 snsapi_userinfo
                req.scope = WEIXIN_SCOPE;
                // 用于保持请求和回调的状态，授权请求后原样带回给第三方
                req.state = WEIXIN_STATE;
                api.sendReq(req);
                break;
            case R.id.phone_login:
                // isSuport is still true while preVerify has not answered, so an early tap calls
                // verify before the pre-check finishes.
                if (isSuport) {
                    verify();
                } else {
                    showToast("您的手机暂不支持一键登录");
                }

                break;
            case R.id.tv_xieyi:
                getXiyi("Page/xieyi", "用户协议");
                break;


        }
    }

    /**
     * Takes the raw text without trimming and checks it with RegexUtils.isMobileSimple. A valid
     * number goes to VerificationCodeInputActivity under the extra key phone; anything else only
     * shows a toast.
     */
    public void getCode() {
        String phone = phoneEditText.getText().toString();
        if (RegexUtils.isMobileSimple(phone)) {
            Intent intent = new Intent(this, VerificationCodeInputActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        } else {
            showToast("手机号有误");
        }


    }
    /**
     * Posts to the given relative path and opens the returned string in WebviewActivity under the
     * given title; the tv_xieyi click uses it for the user agreement.
     */
    public void getXiyi(String url, final String title) {
        EasyHttp.post(url)
                .execute(new HttpDialogCallBack<String>(this) {


                    @Override
                    public void onSuccess(String content) {
                        WebviewActivity.show(getIviewContext(), title, content, 0);
                    }

                });
    }

    /**
     * Opens the SecVerify one-tap flow behind the loading dialog, and each callback first calls
     * onSuccess to pair with onLoadByDialog.
     */
    private void verify() {
        onLoadByDialog();
        SecVerify.verify(new VerifyCallback() {

            @Override
            public void onOtherLogin() {
                // 选择其他登录方式后的回调
                onSuccess();
            }

            @Override
            public void onUserCanceled() {
                // 用户点击“关闭按钮”或“物理返回键”取消登录的回调
                onSuccess();

                // Cancelling the one-tap page also closes this activity.
                finish();
            }

            @Override
            public void onComplete(VerifyResult data) {
                onSuccess();
                // A null result ends here without any request. Otherwise the two tokens and the
                // operator are exchanged at Login/Miao for a WxLoginBean carrying a token and user
                // info.
                if (data != null) {
                    PostRequest postReq = EasyHttp.post("Login/Miao");
                    postReq.params("mtoken", data.getToken());
                    postReq.params("opToken", data.getOpToken());
                    postReq.params("operator", data.getOperator());
                    postReq.execute(new HttpDialogCallBack<WxLoginBean>(CodeLoginActivity.this) {
                        @Override
                        public void onSuccess(WxLoginBean data) {
                            Utils.setUserPhone(data.getUserinfo().getMphone());
                            showToast("登录成功");
                            KeyboardUtils.hideSoftInput(CodeLoginActivity.this);
                            Utils.setToken(data.getToken());
                            Utils.setAccountId(data.getUserinfo().getId()+"");

                            Intent intent = new Intent(getIviewContext(), MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // current task, so Back from MainActivity does not return to the login
                            // screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                onSuccess();
                Log.e("login", "verify failed", e);

                // Builds a multi-line toast. For code 5, message m and a cause whose message is c,
                // it shows a code line, a message line and a detail line. The detail line is
                // dropped when there is no cause or the cause's message is empty.
                int code = e.getCode();
                String msg = e.getMessage();
                Throwable cause = e.getCause();
                String causeMsg = null;
                if (cause != null) causeMsg = cause.getMessage();

                // 拼接failure log信息
                String failure = "错误码: " + code + "\n错误信息: " + msg;
                if (!TextUtils.isEmpty(causeMsg)) failure += "\n详细信息: " + causeMsg;

                showToast(failure);
            }
        });
    }

    /**
     * Builds UiSettings that set the one-tap login button image to primary_5_bk and hands them to
     * SecVerify.
     */
    private void customizeUi() {
        UiSettings uiSettings = new UiSettings.Builder()
                .setLoginBtnImgId(com.galrito.base.R.drawable.primary_5_bk)
                .build();
        SecVerify.setUiSettings(uiSettings);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean eventFilterBean) {
        // Only events typed WEIXIN_LOGIN are handled. Their value must be a String, or the cast
        // throws ClassCastException.
        if ("WEIXIN_LOGIN".equals(eventFilterBean.type)) {
            String baseResp = (String) eventFilterBean.value;

            WechatLoginHelper loginHelper = new WechatLoginHelper(this);
            loginHelper.SeviceLogin(baseResp, new WechatLoginHelper.WechatLoginCallBack() {
                @Override
                public void onFaild() {

                }

                @Override
                public void suceess(WeiXinUserInfoBean bean) {

                }

                @Override
                public void suceess(WxLoginBean bean) {

                    // User type 1 is treated as a completed login and stored the same way as the
                    // one-tap path. Any other type opens WxBindPhoneActivity with the whole bean
                    // as the data extra, and this activity stays open.
                    int type = bean.getUserinfo().getType();
                    if (type == 1) {

                        Utils.setUserPhone(bean.getUserinfo().getMphone());
                        showToast("登录成功");
                        KeyboardUtils.hideSoftInput(CodeLoginActivity.this);
                        Utils.setToken(bean.getToken());
                        Utils.setAccountId(bean.getUserinfo().getId()+"");

                        Intent intent = new Intent(getIviewContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        Intent inten = new Intent(getIviewContext(), WxBindPhoneActivity.class);
                        inten.putExtra("data", bean);
                        startActivity(inten);

                    }


                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the unconditional register call in processLogic.
        EventBus.getDefault().unregister(this);
    }
}
