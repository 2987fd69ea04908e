/*
 * Signs a user in with a phone number and password. After processLogic binds the views, the login
 * text validates both fields and posts them to Login/psdLogin. On success the phone, token and
 * account id are saved through Utils and the task restarts at MainActivity. The class also handles
 * denied runtime permissions with dialogs that either open the app settings or ask again, and it
 * can show the user agreement in WebviewActivity.
 */
package com.jaltenia.ycc.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galrito.base.BaseActivity;
import com.galrito.utils.KeyboardUtils;
import com.galrito.utils.PermissionsNameHelp;
import com.galrito.utils.RegexUtils;
import com.galrito.utils.ToastUtils;
import com.galrito.widge.ClearEditText;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.bean.LoginBean;
import com.jaltenia.ycc.net.HttpDialogCallBack;
import com.jaltenia.ycc.ui.webview.WebviewActivity;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.phoneEditText)
    ClearEditText phoneEditText;
    @BindView(R.id.sign_et)
    ClearEditText signEt;
    @BindView(R.id.loginTv)
    TextView loginTv;
    private boolean exitApp = false;
    private Toast exitToast;
    private AlertDialog notificationDialog;


    /**
     * Left empty, so whatever the base class does in addActivity does not happen for this screen.
     */
    @Override
    protected void addActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_login;
    }

    /**
     * If any permission is permanently denied, only the system settings can grant it, so
     * AppSettingsDialog offers to open them. Otherwise a dialog that cannot be cancelled lets the
     * user ask again or skip.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        String permName = PermissionsNameHelp.getPermissionsMulti(perms);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale(permName)
                    .setNegativeButton("暂不")
                    .setPositiveButton("设置")
                    .setThemeResId(R.style.AlertDialogTheme)
                    .build()
                    .show();
        } else {
            // perms is a raw List, so each item is converted with String.valueOf to build the
            // String array that requestPermissions needs.
            String[] checkPerms = new String[perms.size()];
            for (int i = 0; i < perms.size(); i++) {
                checkPerms[i] = String.valueOf(perms.get(i));
            }
            new AlertDialog.Builder(getIviewContext(), R.style.AlertDialogTheme)
                    .setCancelable(false)
                    .setTitle("权限申请")
                    .setMessage(permName)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onClick(DialogInterface dialog, int which) {
                            // requestPermissions is the platform call available from API 23, hence
                            // the RequiresApi on this listener; the result comes back with request
                            // code 10001.
                            requestPermissions(checkPerms, 10001);

                        }
                    })
                    .setNegativeButton("暂不", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choosing to skip calls onActivityResult with AppSettingsDialog's
                            // default request code and result code 1005, the same entry point a
                            // return from the settings screen uses.
                            onActivityResult(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE,1005,null);
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);


    }

    @OnClick({R.id.loginTv, R.id.zhuce, R.id.forget, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.loginTv:
                login();
                break;
            // Closes this screen and returns to whatever started it, such as CodeLoginActivity's
            // password-login link.
            case R.id.zhuce:
                finish();
                break;
            case R.id.forget:
                break;
            case R.id.tv_xieyi:
                getXiyi("Page/xieyi", "用户协议");
                break;

        }
    }

    /**
     * The phone is trimmed, but the password is sent exactly as typed, spaces included. Checks run
     * in order and stop at the first failure: empty phone, then RegexUtils.isMobileExact, then
     * empty password. For example, a phone field holding only spaces becomes empty after trimming
     * and shows the 请输入手机号 toast, not the format error.
     */
    public void login() {
        String phone = phoneEditText.getText().toString().trim();
        String sign = signEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            showToast("请输入密码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("mphone", phone);
        map.put("password", sign);

        PostRequest postReq = EasyHttp.post("Login/psdLogin");
        postReq.params(map);
        postReq.execute(new HttpDialogCallBack<LoginBean>(this) {
            @Override
            public void onSuccess(LoginBean data) {
                Utils.setUserPhone(data.getUserinfo().getMphone());
                showToast("登录成功");
                KeyboardUtils.hideSoftInput(LoginActivity.this);
                Utils.setToken(data.getToken());
                Utils.setAccountId(data.getUserinfo().getId()+"");
                Intent intent = new Intent(getIviewContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the current task, so Back from MainActivity
                // cannot return to either login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (notificationDialog != null && notificationDialog.isShowing()) {
            notificationDialog.dismiss();
        }
    }

    /**
     * Posts to the given relative path and shows the returned string in WebviewActivity with the
     * given title, the same way as the helper in CodeLoginActivity.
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
}
