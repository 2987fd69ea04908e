/*
 * Binds a phone number to the account described by the WxLoginBean passed in the data extra. A
 * get_phone tap checks the trimmed number and calls sendCode, which posts to Login/wxCode. Only on
 * success does sendCode store the number in the phone field and start a 60-second resend
 * countdown. A loginTv tap calls bind, which posts the typed code, the stored phone and the
 * account id to Login/checkWXcd. On success, bind saves phone, token and account id through Utils
 * and restarts MainActivity as a fresh task.
 */
package com.jaltenia.ycc.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.galrito.utils.KeyboardUtils;
import com.galrito.utils.RegexUtils;
import com.galrito.utils.ToastUtils;
import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.LoginBean;
import com.jaltenia.ycc.bean.WxLoginBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.util.Utils;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.zhouyou.http.EasyHttp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class WxBindPhoneActivity extends BaseActivity {


    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.sign_et)
    ClearEditText signEt;
    @BindView(R.id.get_phone)
    TextView getPhone;
    /**
     * The number that the last successful code request used, not the field's current text. bind
     * sends this value, so editing the field after requesting a code does not change the number
     * that is submitted.
     */
    private String phone;
    private WxLoginBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind_phone;
    }

    @Override
    protected void processLogic() {
        setTopTitle("绑定手机号");
        ButterKnife.bind(this);
        // The id from this bean's userinfo goes with both the code request and the bind request.
        bean = (WxLoginBean) this.getIntent().getSerializableExtra("data");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.get_phone, R.id.loginTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone:
                // This local shadows the phone field, and the field is assigned only after
                // sendCode succeeds.
                String phone = phoneEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                // The trimmed number must pass RegexUtils' exact mobile check before any request
                // is sent.
                if (!RegexUtils.isMobileExact(phone)) {
                    showToast("手机号格式不正确");
                    return;
                }
                sendCode(phone);
                break;
            case R.id.loginTv:
                bind();
                break;
        }
    }

    public void bind() {
        // The code is sent untrimmed, unlike the phone number.
        String ccode = signEt.getText().toString();
        if (TextUtils.isEmpty(ccode)) {
            showToast("请输入验证码");
            return;
        }

        EasyHttp.post("Login/checkWXcd")
                .params("code", ccode)
                .params("mphone", phone)
                .params("id", "" + bean.getUserinfo().getId())
                .execute(new HttpDialogCallBack<LoginBean>(this) {
                    @Override
                    public void onSuccess(LoginBean bean) {
                        // The saved phone comes from the server's reply, not from the local field.
                        Utils.setUserPhone(bean.getUserinfo().getMphone());
                        showToast("登录成功");
                        KeyboardUtils.hideSoftInput(WxBindPhoneActivity.this);
                        Utils.setToken(bean.getToken());
                        Utils.setAccountId("" + bean.getUserinfo().getId());
                        Intent intent = new Intent(getIviewContext(), MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing
                        // back from MainActivity does not return to this screen or to the screens
                        // before it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    public void sendCode(final String phone) {
        EasyHttp.post("Login/wxCode")
                .params("mphone", phone)
                .params("id", "" + bean.getUserinfo().getId())
                .execute(new HttpDialogCallBack<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        // The number is stored only after the server accepts the request, which
                        // keeps bind tied to the number a code was actually sent to.
                        WxBindPhoneActivity.this.phone = phone;
                        WxBindPhoneActivity.this.showToast(s + "");
                        beginTime();
                    }
                });
    }

    private void beginTime() {
        // interval emits 0, 1, 2 and so on, starting immediately and then once per second.
        // take(61) keeps 0 through 60, and the map turns them into 60 down to 0, so the label
        // counts from (60) to (0) over 60 seconds before onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (60 - aLong);
                    }
                })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showToast("验证码发送成功");
                        getPhone.requestFocus();
                        // Unclickable while counting, so no new code request can start until
                        // onComplete restores the button.
                        getPhone.setClickable(false);
                        getPhone.setSelected(true);
                        getPhone.setText("(60)重新获取");
                    }
                }).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {
                        getPhone.setText("(" + value + ")重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the value 0 is shown, and re-enables the button with resend
                        // text.
                        getPhone.setSelected(false);
                        getPhone.setClickable(true);
                        getPhone.setText("重新获取");
                    }
                });

    }
}
