/*
 * Settings screen whose rows all go through onViewClicked, which switches on the clicked view's
 * id. Some rows start other activities, two fetch agreement text and show it in a web view, one
 * runs the update check through UpdateUtils, and logout asks for confirmation before calling the
 * server. The click handlers are attached only by the ButterKnife binding in processLogic.
 */
package com.jaltenia.ycc.ui.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.ui.update.UpdateUtils;
import com.jaltenia.ycc.ui.user.PasswordVerCodeInputActivity;
import com.jaltenia.ycc.ui.webview.WebviewActivity;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setTopTitle("更多设置");
        // The version shown here is a literal that matches the 6.0.7 UpdateUtils sends to the
        // server. Nothing in code links the two values.
        tvVersion.setText("V6.0.7");
    }

    @OnClick({R.id.layout_pingfen, R.id.layout_share, R.id.layout_shoufei, R.id.layout_update, R.id.layout_yinsi, R.id.layout_yonghu, R.id.layout_password,R.id.tv_loginOut})
    public void onViewClicked(View view) {
        // One Intent is built per click, and only the two branches that start an activity set its
        // target and use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_pingfen:
                goStore();
                break;
            case R.id.layout_share:
                // The popup has no confirm listener and its cancel button is hidden, so it only
                // informs the user.
                new XPopup.Builder(this)
                        .asConfirm("提示", "功能正在开发，敬请期待", null)
                        .hideCancelBtn() //隐藏取消按钮
                        .show();
                break;
            case R.id.layout_shoufei:
                intent.setClass(this, ChargeSheetActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_update:
                new UpdateUtils(SettingActivity.this).checkForDialog();
                break;
            case R.id.layout_yinsi:
                getXiyi("Page/yinsi", "隐私权条款");
                break;
            case R.id.layout_yonghu:
                getXiyi("Page/xieyi", "用户协议");
                break;
            case R.id.layout_password:
                intent.setClass(this, PasswordVerCodeInputActivity.class);
                intent.putExtra("phone", Utils.getUserPhone());
                startActivity(intent);
                break;
            case R.id.tv_loginOut:
                loginOut();
                break;
        }
    }

    /**
     * Posts to the given page endpoint and passes the returned string, unchanged and with the
     * caller's title, to WebviewActivity. The web view is opened only from onSuccess.
     */
    public void getXiyi(String url, String title) {
        EasyHttp.post(url)
                .execute(new HttpDialogCallBack<String>(this) {
                    @Override
                    public void onSuccess(String s) {
                        WebviewActivity.show(SettingActivity.this.getIviewContext(), title, s, 0);
                    }
                });
    }

    /**
     * Logout takes two steps: the user confirms the dialog, then Index/loginOut must succeed
     * before Utils.loginOut runs. If the request fails, Utils.loginOut is not called.
     */
    public void loginOut() {
        new XPopup.Builder(this)
                .asConfirm("退出登录", "您将不再收到订单消息", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        EasyHttp.post("Index/loginOut")
                                .execute(new HttpDialogCallBack<String>(SettingActivity.this) {
                                    @Override
                                    public void onSuccess(String s) {
                                        Utils.loginOut(SettingActivity.this.getIviewContext());
                                    }
                                });
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void goStore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            showToast("您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

}
