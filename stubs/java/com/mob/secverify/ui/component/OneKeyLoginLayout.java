package com.mob.secverify.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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

    public OneKeyLoginLayout(Context context, final OneKeyLoginListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView close = text(context, "×", 24);
        close.setOnClickListener(v -> listener.cancelLogin());
        addView(close, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(text(context, listener.getFakeNumber(), 26));
        Button login = new Button(context);
        login.setText("本机号码一键登录");
        UiSettings settings = VerifyManager.getInstance().getUiSettings();
        if (settings != null && settings.getLoginBtnImgId() != 0) {
            login.setBackgroundResource(settings.getLoginBtnImgId());
        }
        login.setOnClickListener(v -> listener.customizeLogin());
        addView(login, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        checkBox = new CheckBox(context);
        checkBox.setText("同意《认证服务条款》");
        addView(checkBox);
        TextView other = text(context, "其他方式登录", 14);
        other.setOnClickListener(v -> listener.doOtherLogin());
        addView(other);
    }

    private static TextView text(Context context, String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        return tv;
    }

    public boolean getCheckboxState() {
        return checkBox.isChecked();
    }

    public void resetCheckboxState(boolean checked) {
        checkBox.setChecked(checked);
    }
}
