package com.jaltenia.ycc;

import android.os.Looper;

import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.WxLoginBean;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the home and order tests: waiting on the paused main looper, a fresh logged-in
 * user, route rows as the address picker stores them, and the last form the app sent per endpoint.
 */
public final class OrderKit {
    public static final Map<String, Map<String, String>> SENT = new HashMap<>();
    private static int nextPhone = (int) (System.nanoTime() % 90000000);

    static {
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody body = (FormBody) chain.request().body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                String path = chain.request().url().encodedPath();
                SENT.put(path.substring(path.lastIndexOf('/', path.length() - 2) + 1), form);
            }
            return chain.proceed(chain.request());
        });
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in a new user (one-tap login registers an unknown phone) and returns its phone. */
    public static String login() {
        String phone = "137" + String.format("%08d", nextPhone++);
        String[] token = {null};
        EasyHttp.post("Login/Miao").params("mtoken", "onetap-" + phone).params("opToken", "t").params("operator", "CMCC")
                .execute(new Answer<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) {
                        token[0] = bean.getToken();
                    }
                });
        waitFor(() -> token[0] != null);
        Utils.setToken(token[0]);
        return phone;
    }

    /** Sends one form call as the app does; returns the answer text or "error: message". */
    public static String post(String endpoint, String... keyValues) {
        PostRequest request = EasyHttp.post(endpoint);
        for (int i = 0; i < keyValues.length; i += 2) request.params(keyValues[i], keyValues[i + 1]);
        String[] out = {null};
        request.execute(new Answer<String>() {
            @Override
            public void onSuccess(String s) {
                out[0] = s;
            }

            @Override
            public void onError(ApiException e) {
                out[0] = "error: " + e.getMessage();
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A filled route row in 临沂 ("lon,lat" as the picker stores it). */
    public static OrderItem row(int position, String title, double lon, double lat) {
        OrderItem item = new OrderItem();
        item.setPosition(position);
        item.setAdTitle(title);
        item.setAdDesc(title + "路1号");
        item.setLon("" + lon);
        item.setLat("" + lat);
        item.setCity("临沂");
        item.save();
        return item;
    }

    abstract static class Answer<T> extends CallBack<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(ApiException e) {
        }
    }
}
