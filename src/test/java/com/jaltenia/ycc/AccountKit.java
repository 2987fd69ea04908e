/*
 * Static helpers shared by the login and account tests. Loading the class installs an EasyHttp
 * interceptor that records each form body in SENT under its endpoint's last path segment; use()
 * then points requests at SERVER. Screens started through start are kept in OPEN until closeAll
 * destroys them. waitFor drives Robolectric's main looper while background calls finish, and
 * nextIntent, post and code build on it.
 */
package com.jaltenia.ycc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
 * Steps of the login and account tests: the shared API server stand-in (it knows the SMS codes it
 * sent), screens started and destroyed again (EventBus subscribers), the last form sent per
 * endpoint.
 * Views are found from an Activity, a Dialog or a View.
 */
public final class AccountKit {
    public static final ApiServer SERVER = TestServer.SERVER;
    public static final Map<String, Map<String, String>> SENT = new HashMap<>();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    /**
     * Seeded from the clock so separate runs use different phones. newUser pads it to 8 digits, so
     * 1234567 gives 13601234567.
     */
    private static int nextPhone = (int) (System.nanoTime() % 9000000);

    static {
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody body = (FormBody) chain.request().body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                List<String> path = chain.request().url().pathSegments();
                // Keyed by the last segment, so a post to Login/Miao is stored under Miao. A later
                // form to the same endpoint replaces the earlier one, and bodies that are not
                // forms are not recorded.
                SENT.put(path.get(path.size() - 1), form);
            }
            // Recorded before proceeding, so SENT holds the form even if the call then fails.
            return chain.proceed(chain.request());
        });
    }

    public static void use() {
        System.setProperty("ycc.baseUrl", SERVER.baseUrl());
        EasyHttp.getInstance().setBaseUrl(SERVER.baseUrl());
    }

    public static void waitFor(BooleanSupplier done) {
        // Up to 300 rounds, each advancing the main looper by 20 ms of fake time and sleeping 10
        // ms of real time so network threads can run. If done never turns true, it simply returns
        // after the last round and leaves callers to assert.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last round queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() drives the activity through create, start and resume until it is visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static void closeAll() {
        // Pause, stop and destroy in that order, so onDestroy runs and the screens release their
        // subscribers before the next test.
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    public static Intent nextIntent() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peek waited without consuming; get removes the intent, so the next call sees the
        // following started screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    public static String nextScreen() {
        return nextIntent().getComponent().getClassName();
    }

    /** Waits for the next started screen, checks its class and starts it. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent intent = nextIntent();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Starts the captured intent itself, so its extras reach the new screen.
        return start(cls, intent);
    }

    /** A login went through: the session is stored and home opens on a fresh task. */
    public static void assertHome(Activity from, String phone) {
        waitFor(from::isFinishing);
        assertEquals(phone, Utils.getUserPhone());
        assertTrue(Utils.checkLogin());
        Intent intent = nextIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag on the home intent fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    public static View view(Object in, int id) {
        // Anything other than an Activity or Dialog is cast to View.
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
        return root.findViewById(id);
    }

    public static void click(View view) {
        // The condition is already true, so this only idles the main looper, flushing pending work
        // before the click and running what the click posted after it.
        waitFor(() -> true);
        view.performClick();
        waitFor(() -> true);
    }

    public static void click(Object in, int id) {
        click(view(in, id));
    }

    public static void type(Object in, int id, String text) {
        ((TextView) view(in, id)).setText(text);
    }

    public static String text(Object in, int id) {
        return ((TextView) view(in, id)).getText().toString();
    }

    public static void typeCode(Object in, int id, String code) {
        ViewGroup boxes = (ViewGroup) view(in, id);
        // Fills the first four child boxes with one character each, so code needs at least four
        // characters.
        for (int i = 0; i < 4; i++) ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
    }

    /** The view showing this text (pages built in code have no ids). */
    public static View withText(View root, String text) {
        // Searches depth-first in child order, so the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Sends a form call as the app does; the answer text, or "error: " + the refusal. */
    public static String post(String endpoint, String... keyValues) {
        PostRequest request = EasyHttp.post(endpoint);
        for (int i = 0; i < keyValues.length; i += 2) request.params(keyValues[i], keyValues[i + 1]);
        // A one-element array, so the anonymous callback can hand back its result.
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
        // Returns null if neither callback ran before waitFor gave up.
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Logs in through a login call and stores the session as the app does; returns the phone. */
    public static String login(String phone, String endpoint, String... keyValues) {
        // Expects a successful JSON answer carrying a token.
        LoginBean bean = new Gson().fromJson(post(endpoint, keyValues), LoginBean.class);
        Utils.setToken(bean.getToken());
        Utils.setUserPhone(phone);
        return phone;
    }

    /** A new user (a one-tap login registers an unknown phone), logged in. */
    public static String newUser() {
        String phone = "136" + String.format("%08d", nextPhone++);
        return login(phone, "Login/Miao", "mtoken", "onetap-" + phone, "opToken", "t", "operator", "CMCC");
    }

    public static String code(String phone) {
        // Waits until SERVER has recorded a code for this phone.
        waitFor(() -> SERVER.lastCode(phone) != null);
        return SERVER.lastCode(phone);
    }
}
