package com.sdk.mobile.manager.login.cucc;

// Stand-in for the CUCC carrier one-tap sign-in SDK (sign-in service, not served).

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.manager.UiConfig;

import java.util.UUID;

/**
 * Stand-in for the CUCC one-tap SDK (carrier sign-in service, not served). The SIM's number comes
 * from the system property "ycc.sim" = "cucc[:phone]" (phone default 13800000001). login answers
 * the masked number (code 0, or 1 without a CUCC SIM) on the main thread; openActivity shows the
 * auth page, SecVerify's CuccOAuthProxyActivity over OauthActivity, whose login answers the
 * token "onetap-" + phone.
 */
public class UiOauthManager {
    private static UiOauthManager instance;
    private final Context context;
    private UiOauthListener listener;
    private OnCustomViewListener otherLoginListener;

    private UiOauthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UiOauthManager getInstance(Context context) {
        if (instance == null) instance = new UiOauthManager(context);
        return instance;
    }

    public void login(int timeoutSeconds, final CallBack callBack) {
        final String phone = phone();
        final String seq = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (phone == null) callBack.onFailed(1, 0, "无联通SIM卡", seq);
            else callBack.onSuccess(0, "成功", 0, "{\"fakeMobile\":\"" + maskedNumber() + "\"}", seq);
        });
    }

    public void openActivity(UiConfig config, int timeoutSeconds, UiOauthListener listener) {
        this.listener = listener;
        // The page SecVerify registers in place of the operator's own.
        Intent intent = new Intent().setClassName(context, "com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity");
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setOtherLoginListener(OnCustomViewListener listener) {
        this.otherLoginListener = listener;
    }

    /**
     * The page's answer: login (true) or closed (false).
     */
    void answer(OauthActivity page, boolean login) {
        UiOauthListener l = listener;
        listener = null;
        if (l == null) return;
        String seq = UUID.randomUUID().toString();
        l.onSuccess(login ? new OauthResultMode(0, "成功", "onetap-" + phone(), seq)
                : new OauthResultMode(101007, "用户取消", null, seq), new UiHandler(page));
    }

    void otherLogin(OauthActivity page, View view) {
        if (otherLoginListener != null) otherLoginListener.onClick(view, new UiHandler(page));
    }

    String maskedNumber() {
        String phone = phone();
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static String phone() {
        String[] sim = System.getProperty("ycc.sim", "").split(":");
        if (!"cucc".equals(sim[0])) return null;
        return sim.length > 1 ? sim[1] : "13800000001";
    }
}
