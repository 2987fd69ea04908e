package com.jaltenia.ycc.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galrito.base.BaseApplication;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.ui.login.CodeLoginActivity;

/**
 * App settings kept in SharedPreferences: the operating city, the login session and the voice
 * setting. An empty city means none was chosen yet; an empty token means logged out.
 */
public class Utils {
    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("ycc_user", Context.MODE_PRIVATE);
    }

    public static String getCity() {
        return sp().getString("city", "");
    }

    public static void setCity(String city) {
        sp().edit().putString("city", city).apply();
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    public static void setAccountId(String id) {
        sp().edit().putString("account_id", id).apply();
    }

    public static String getUserPhone() {
        return sp().getString("phone", "");
    }

    public static void setUserPhone(String phone) {
        sp().edit().putString("phone", phone).apply();
    }

    /**
     * Whether order alerts play a sound; on unless turned off.
     */
    public static boolean getVoice() {
        return sp().getBoolean("voice", true);
    }

    public static boolean checkLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Logged out: opens the login screen and answers false.
     */
    public static boolean checkLogin(Context ctx) {
        if (checkLogin()) {
            return true;
        }
        Intent intent = new Intent(ctx, CodeLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
        return false;
    }

    /**
     * Ends the session and restarts on the home screen as a guest.
     */
    public static void loginOut(Context ctx) {
        sp().edit().remove("token").remove("account_id").remove("phone").apply();
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }
}
