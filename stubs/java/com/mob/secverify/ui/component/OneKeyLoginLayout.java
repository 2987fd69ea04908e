package com.mob.secverify.ui.component;

// Stand-in for MobSDK SecVerify (carrier one-tap sign-in service, not served).

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.login.OneKeyLoginListener;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's one-tap page: close, the
 * masked number, "本机号码一键登录", the terms box and "其他方式登录".
 */
public class OneKeyLoginLayout extends LinearLayout {
    private final CheckBox checkBox;

    public OneKeyLoginLayout(Context context, OneKeyLoginListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        add(new TextView(context), "关闭").setOnClickListener(v -> listener.cancelLogin());
        add(new TextView(context), listener.getFakeNumber()).setTextSize(26);
        Button login = add(new Button(context), "本机号码一键登录");
        UiSettings settings = VerifyManager.getInstance().getUiSettings();
        if (settings != null && settings.getLoginBtnImgId() != 0) {
            login.setBackgroundResource(settings.getLoginBtnImgId());
        }
        login.setOnClickListener(v -> listener.customizeLogin());
        checkBox = add(new CheckBox(context), "同意《认证服务条款》");
        add(new TextView(context), "其他方式登录").setOnClickListener(v -> listener.doOtherLogin());
    }

    private <T extends TextView> T add(T view, String text) {
        view.setText(text);
        view.setPadding(32, 24, 32, 24);
        addView(view);
        return view;
    }

    public boolean getCheckboxState() {
        return checkBox.isChecked();
    }

    public void resetCheckboxState(boolean checked) {
        checkBox.setChecked(checked);
    }
}
