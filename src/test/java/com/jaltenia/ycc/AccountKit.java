package com.jaltenia.ycc;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaltenia.ycc.bean.LoginBean;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;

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
    /** The last form sent to each endpoint. */
    public static final Map<String, Map<String, String>> SENT = new HashMap<>();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static int nextPhone = (int) (System.nanoTime() % 9000000);

    static {
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody body = (FormBody) chain.request().body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                SENT.put(chain.request().url().pathSegments().get(chain.request().url().pathSize() - 1), form);
            }
            return chain.proceed(chain.request());
        });
    }

    public static void use() {
        System.setProperty("ycc.baseUrl", SERVER.baseUrl());
        EasyHttp.getInstance().setBaseUrl(SERVER.baseUrl());
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a form call as the app does; the answer text, or "error: " + the refusal. */
    public static String post(String endpoint, String... keyValues) {
        PostRequest request = EasyHttp.post(endpoint);
        for (int i = 0; i < keyValues.length; i += 2) request.params(keyValues[i], keyValues[i + 1]);
        String[] out = {null};
        request.execute(new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                out[0] = "error: " + e.getMessage();
            }

            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A new user, logged in (a one-tap login registers an unknown phone); returns the phone. */
    public static String newUser() {
        String phone = "136" + String.format("%08d", nextPhone++);
        String json = post("Login/Miao", "mtoken", "onetap-" + phone, "opToken", "t", "operator", "CMCC");
        Utils.setToken(new Gson().fromJson(json, LoginBean.class).getToken());
        Utils.setUserPhone(phone);
        return phone;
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
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** A login went through: the session is stored and home opens on a fresh task. */
    public static void assertHome(Activity from, String phone) {
        waitFor(from::isFinishing);
        assertEquals(phone, Utils.getUserPhone());
        assertTrue(Utils.checkLogin());
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    public static void click(View view) {
        waitFor(() -> true);
        view.performClick();
        waitFor(() -> true);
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
        String json = post("Login/psdLogin", "mphone", phone, "password", password);
        Utils.setToken(new Gson().fromJson(json, LoginBean.class).getToken());
        Utils.setUserPhone(phone);
        return phone;
    }

    public static String code(String phone) {
        waitFor(() -> SERVER.lastCode(phone) != null);
        return SERVER.lastCode(phone);
    }
}
