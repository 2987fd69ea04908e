package com.cmic.sso.sdk.auth;

// Stand-in for the CMCC carrier one-tap sign-in SDK (sign-in service, not served).

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the CMCC one-tap SDK (carrier sign-in service, not served). The SIM's number comes
 * from the system property "ycc.sim" = "cmcc[:phone]" (phone default 13800000001). getPhoneInfo
 * answers on the main thread (103000, or 102101 without a CMCC SIM); loginAuth shows the operator
 * page, whose login answers 103000 with the token "onetap-" + phone, Back 200020 and "other
 * login" 200060.
 */
public class AuthnHelper {
    private static AuthnHelper instance;
    private final Context context;
    private TokenListener pending;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper(context);
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
    }

    public void getPhoneInfo(String appId, String appKey, int timeout, TokenListener listener) {
        int code = phone() == null ? 102101 : 103000;
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(code, json(code)));
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        pending = listener;
        context.startActivity(new Intent(context, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitAuthActivity() {
        if (LoginAuthActivity.current != null) LoginAuthActivity.current.finish();
    }

    /** The auth page's answer. */
    public void answer(int code) {
        TokenListener listener = pending;
        pending = null;
        JSONObject json = json(code);
        try {
            if (code == 103000) json.put("token", "onetap-" + phone());
        } catch (JSONException ignore) {
        }
        if (listener != null) listener.onGetTokenComplete(code, json);
    }

    public String maskedNumber() {
        return phone().substring(0, 3) + "****" + phone().substring(7);
    }

    private JSONObject json(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", code).put("traceId", UUID.randomUUID().toString());
        } catch (JSONException ignore) {
        }
        return json;
    }

    private static String phone() {
        String[] sim = System.getProperty("ycc.sim", "").split(":");
        if (!"cmcc".equals(sim[0])) return null;
        return sim.length > 1 ? sim[1] : "13800000001";
    }
}
