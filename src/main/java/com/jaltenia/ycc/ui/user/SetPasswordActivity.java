/*
 * Takes a new password from one text field and posts it to Index/updatePsd. On success it shows
 * the server's message and closes; an empty field stops with a toast before any request is sent.
 */
package com.jaltenia.ycc.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.zhouyou.http.EasyHttp;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.sign_et)
    ClearEditText signEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void processLogic() {
        // Binding must happen before a click can reach setPass, which reads signEt.
        ButterKnife.bind(this);
        setTopTitle("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.loginTv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginTv:
                setPass();
                break;
        }
    }

    public void setPass() {
        String password = signEt.getText().toString();
        // The text is not trimmed, so input made only of spaces passes this check and is sent as
        // the password.
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        // finish runs only in onSuccess, so a failed request leaves the screen open with the typed
        // password still in the field.
        EasyHttp.post("Index/updatePsd")
                .params("password", password)
                .execute(new HttpDialogCallBack<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        showToast(s);
                        finish();
                    }
                });
    }
}
