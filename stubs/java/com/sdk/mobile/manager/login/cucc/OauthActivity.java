package com.sdk.mobile.manager.login.cucc;

// Stand-in for the CUCC carrier one-tap sign-in SDK (sign-in service, not served).

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the CUCC one-tap SDK's auth page (carrier sign-in service, not served): the masked
 * number (oauth_mobile_et), the terms box (is_agree), login (oauth_login, needs the box ticked),
 * back (oauth_back) and other login (other_login). The ids are resources in stubs/res.
 */
public class OauthActivity extends Activity implements View.OnClickListener {
    private UiOauthManager manager;
    private CheckBox agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = UiOauthManager.getInstance(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText mobile = new EditText(this);
        mobile.setText(manager.maskedNumber());
        mobile.setEnabled(false);
        add(root, mobile, "oauth_mobile_et");
        agree = new CheckBox(this);
        agree.setText("同意《联通统一认证服务条款》");
        add(root, agree, "is_agree");
        Button login = new Button(this);
        login.setText("一键登录");
        add(root, login, "oauth_login").setOnClickListener(this);
        Button back = new Button(this);
        back.setText("返回");
        add(root, back, "oauth_back").setOnClickListener(this);
        TextView other = new TextView(this);
        other.setText("其他方式登录");
        add(root, other, "other_login").setOnClickListener(this);
        setContentView(root);
    }

    private View add(LinearLayout root, View view, String idName) {
        view.setId(getResources().getIdentifier(idName, "id", getPackageName()));
        root.addView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        String name = v.getId() == View.NO_ID ? "" : getResources().getResourceEntryName(v.getId());
        if ("oauth_login".equals(name)) {
            if (!agree.isChecked()) {
                Toast.makeText(this, "请先同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            manager.answer(this, true);
        } else if ("oauth_back".equals(name)) {
            manager.answer(this, false);
        } else if ("other_login".equals(name)) {
            manager.otherLogin(this, v);
        }
    }

    @Override
    public void onBackPressed() {
        manager.answer(this, false);
    }

    public void disMiss() {
        // The stand-in page shows no loading dialog.
    }

    public void finishProxy() {
        finish();
    }
}
