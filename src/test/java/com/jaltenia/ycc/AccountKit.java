package com.jaltenia.ycc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltenia.ycc.bean.LoginBean;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the login and account tests: an own server stand-in (for the SMS codes it sends),
 * screens started and destroyed again (EventBus subscribers), clicks, typing and the next screen.
 */
public final class AccountKit {
    public static final ApiServer SERVER = ApiServer.start(0);
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    public static void use() {
        System.setProperty("ycc.baseUrl", SERVER.baseUrl());
        EasyHttp.getInstance().setBaseUrl(SERVER.baseUrl());
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Waits for the next started screen, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static Intent nextIntent() {
        OrderKit.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** A login went through: the session is stored and home opens on a fresh task. */
    public static void assertHome(Activity from, String phone) {
        OrderKit.waitFor(from::isFinishing);
        assertEquals(phone, Utils.getUserPhone());
        assertTrue(Utils.checkLogin());
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    public static void click(View view) {
        OrderKit.waitFor(() -> true);
        view.performClick();
        OrderKit.waitFor(() -> true);
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view showing this text (pages built in code have no ids). */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Logs in through the password call, as the app stores it; returns the phone. */
    public static String login(String phone, String password) {
        String json = OrderKit.post("Login/psdLogin", "mphone", phone, "password", password);
        Utils.setToken(new Gson().fromJson(json, LoginBean.class).getToken());
        Utils.setUserPhone(phone);
        return phone;
    }

    public static String code(String phone) {
        OrderKit.waitFor(() -> SERVER.lastCode(phone) != null);
        return SERVER.lastCode(phone);
    }
}
