/*
 * Shows the phone number passed in the "phone" extra, requests a verification code from
 * Index/getCode as soon as the screen opens, and submits the code to Index/checkCode once every
 * box of the code input is filled. Each successful code request starts a 60-second countdown on
 * getPhone, which stays unclickable until the countdown completes. A correct code opens
 * SetPasswordActivity and closes this screen. A rejected code clears the boxes and puts the
 * keyboard back on the first one so the user can type again.
 */
package com.jaltenia.ycc.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.galrito.base.BaseActivity;
import com.galrito.utils.KeyboardUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.net.HttpViewCallBack;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class PasswordVerCodeInputActivity extends BaseActivity {
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    private String phone;
    @BindView(R.id.ver_iput)
    VerificationCodeInput ver_iput;
    @BindView(R.id.get_phone)
    TextView getPhone;

    @Override
    protected void processLogic() {
        setTopTitle("");
        ButterKnife.bind(this);
        // phone is only displayed here; getCode sends no parameters.
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText(phone);
        getCode();

        ver_iput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String s) {// 当输入完
                checkCode(s);
            }
        });
    }
    private void beginTime() {
        // Traced, values 0..60 become 60..0, so the label shows (60), (59) ... (0) over about a
        // minute before onComplete restores it. Interval ticks arrive on a background scheduler,
        // hence the switch to the main thread before getPhone is touched.
        Observable.interval(0, 1, TimeUnit.SECONDS)//每一秒执行一次，从0开始
                .take(61)//只执行61次
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;//计算出剩余秒数
                    }
                })
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))//在Activity销毁时注销
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        // Runs when the subscription starts, before the first tick, so the button
                        // is disabled and marked selected at once.
                        getPhone.requestFocus();
                        getPhone.setClickable(false);
                        getPhone.setSelected(true);
                        getPhone.setText("(60)重新获取");
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        getPhone.setText("(" + aLong + ")重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Undoes the doOnSubscribe state so the user can request another code.
                        getPhone.setSelected(false);
                        getPhone.setClickable(true);
                        getPhone.setText("重新获取");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code_input;
    }

    @OnClick(R.id.get_phone)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_phone:
                getCode();
                break;
        }
    }
    public void getCode() {
        EasyHttp.post("Index/getCode").execute(new HttpViewCallBack<String>(this) {
            @Override
            public void onSuccess(String s) {
                showToast(s);
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button clickable.
                beginTime();
            }
        });
    }
    public void checkCode(String code) {
        EasyHttp.post("Index/checkCode").params("code", code)
                .execute(new HttpDialogCallBack<String>(this) {

                    @Override
                    public void onSuccess(String s) {
                        showToast(s);
                        Intent intent = new Intent(getIviewContext(), SetPasswordActivity.class);
                        startActivity(intent);
                        // finish removes this screen so Back from SetPasswordActivity does not
                        // return to code entry.
                        finish();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Every child of the code input is treated as an EditText and emptied, and
                        // the first child gets the keyboard so entry restarts at the first digit.
                        int count = ver_iput.getChildCount();
                        EditText edit = (EditText) ver_iput.getChildAt(0);
                        for (int i = 0; i < count; i++) {
                            EditText itemEdit = (EditText) ver_iput.getChildAt(i);
                            itemEdit.setText("");
                        }
                        ver_iput.setEnabled(true);
                        KeyboardUtils.showSoftInput(getIviewContext(), edit);

                    }
                });
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // A retry requests the code again, which also restarts the countdown on success.
        getCode();
    }
}
