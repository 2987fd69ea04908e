package com.cmic.sso.sdk.activity;

// Stand-in for the CMCC carrier one-tap sign-in SDK (sign-in service, not served).

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmic.sso.sdk.auth.AuthnHelper;

/**
 * Stand-in for the CMCC one-tap SDK's auth page (carrier sign-in service, not served): the masked
 * number, "本机号码一键登录" and "其他方式登录"; Back closes it as a cancel.
 */
public class LoginAuthActivity extends Activity {
    public static LoginAuthActivity current;
    private AuthnHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        helper = AuthnHelper.getInstance(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView number = new TextView(this);
        number.setText(helper.maskedNumber());
        number.setTextSize(26);
        root.addView(number);
        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> helper.answer(103000));
        root.addView(login);
        TextView other = new TextView(this);
        other.setText("其他方式登录");
        other.setOnClickListener(v -> helper.answer(200060));
        root.addView(other);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        helper.answer(200020);
    }

    @Override
    protected void onDestroy() {
        if (current == this) current = null;
        super.onDestroy();
    }
}
