/*
 * Shows the phone number, requests an SMS code as soon as the screen opens, and then locks the
 * resend button for a countdown. Filling every box sends the code to log in. On success, the
 * user's phone, token and account id are stored, and MainActivity opens as a fresh task. A failed
 * login empties the boxes, while a failed code request shows the error overlay, whose retry
 * requests the code again.
 */
package com.jaltenia.ycc.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.galrito.base.BaseActivity;
import com.galrito.utils.KeyboardUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.LoginBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.jaltenia.ycc.util.Utils;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * SMS-code login for the phone given by CodeLoginActivity (extra "phone"): sends a code
 * (Login/getCode), and the full code logs in (Login/codeLogin) like the other logins.
 */
public class VerificationCodeInputActivity extends BaseActivity {
    TextView tv_phone;
    VerificationCodeInput ver_iput;
    TextView getPhone;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code_input;
    }

    @Override
    protected void processLogic() {
        setTopTitle("");
        tv_phone = findViewById(R.id.tv_phone);
        ver_iput = findViewById(R.id.ver_iput);
        getPhone = findViewById(R.id.get_phone);
        // May be null if the caller passes no phone, and then the requests send a null phone
        // number.
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
        getPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        ver_iput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String s) {
                login(s);
            }
        });
        // The first code is requested right away, without a tap.
        getCode();
    }

    /**
     * 60 s countdown on the resend button.
     */
    private void beginTime() {
        // The button stays disabled and shown as selected until the countdown completes.
        getPhone.setClickable(false);
        getPhone.setSelected(true);
        // The interval ticks 0 through 60 (61 values), so the label counts down from 60 to 0.
        // Binding to DESTROY stops the ticks if the screen closes, and observeOn moves the label
        // updates to the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> getPhone.setText("(" + (60 - aLong) + ")重新获取"), e -> {
                }, () -> {
                    // Runs after the last tick and restores the button for a resend.
                    getPhone.setSelected(false);
                    getPhone.setClickable(true);
                    getPhone.setText("重新获取");
                });
    }

    public void getCode() {
        // A failed request shows the error overlay. Its retry goes through onRetryLoad back into
        // this method.
        EasyHttp.post("Login/getCode").params("mphone", phone).execute(new HttpViewCallBack<String>(this) {
            @Override
            public void onSuccess(String s) {
                showToast(s);
                // The countdown only starts after the server accepts the request, so a failure
                // leaves the button usable.
                beginTime();
            }
        });
    }

    public void login(String code) {
        EasyHttp.post("Login/codeLogin")
                .params("mphone", phone)
                .params("code", code)
                .execute(new HttpDialogCallBack<LoginBean>(this) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        // The phone, token and account id are stored before MainActivity starts,
                        // so the next screen finds the user logged in.
                        Utils.setUserPhone(data.getUserinfo().getMphone());
                        showToast("登录成功");
                        KeyboardUtils.hideSoftInput(VerificationCodeInputActivity.this);
                        Utils.setToken(data.getToken());
                        Utils.setAccountId(data.getUserinfo().getId() + "");
                        Intent intent = new Intent(getIviewContext(), MainActivity.class);
                        // Clearing the task removes the login screens, so Back from MainActivity
                        // does not return to them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The parent closes the dialog and shows the server's message as a toast.
                        super.onError(e);
                        // A wrong code empties the boxes for a new try.
                        for (int i = 0; i < ver_iput.getChildCount(); i++) {
                            ((EditText) ver_iput.getChildAt(i)).setText("");
                        }
                        // Re-enables the boxes and puts the keyboard on the first one so the code
                        // can be typed again.
                        ver_iput.setEnabled(true);
                        KeyboardUtils.showSoftInput(getIviewContext(), ver_iput.getChildAt(0));
                    }
                });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // A retry from the error overlay requests a new code.
        getCode();
    }
}
