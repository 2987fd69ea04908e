package com.jaltenia.ycc;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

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

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the home and order tests. SENT: the last form the app posted, by endpoint name. */
public final class OrderKit {
    public static final Map<String, Map<String, String>> SENT = new HashMap<>();
    private static long nextPhone = 13700000000L + System.nanoTime() % 9000000;

    static {
        EasyHttp.getInstance().addInterceptor(chain -> {
            if (chain.request().body() instanceof FormBody) {
                FormBody body = (FormBody) chain.request().body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                String[] path = chain.request().url().encodedPath().split("/");
                SENT.put(path[path.length - 1], form);
            }
            return chain.proceed(chain.request());
        });
    }

    /** A tap, then idle: ButterKnife's debounce (one shared flag) takes taps again after a turn. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for the picture that the view loads from the server (a bitmap, not the placeholder shape). */
    public static Bitmap picture(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertTrue(String.valueOf(view.getDrawable()), view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Logs in a new user (one-tap login registers an unknown phone); returns the phone. */
    public static String login() {
        String phone = "" + nextPhone++;
        Answer<WxLoginBean> answer = new Answer<WxLoginBean>() {
        };
        post(EasyHttp.post("Login/Miao").params("mtoken", "onetap-" + phone).params("opToken", "t")
                .params("operator", "CMCC"), answer);
        Utils.setToken(answer.value.getToken());
        return phone;
    }

    /** Posts one form call as the app does and waits for the answer. */
    public static void post(String endpoint, String key, String value) {
        post(EasyHttp.post(endpoint).params(key, value), new Answer<String>() {
        });
    }

    private static void post(PostRequest request, Answer<?> answer) {
        request.execute(answer);
        waitFor(() -> answer.done);
    }

    /** A filled route row in 临沂 as the address picker stores it. */
    public static void row(int position, String title, double lon, double lat) {
        OrderItem item = new OrderItem();
        item.setPosition(position);
        item.setAdTitle(title);
        item.setAdDesc(title + "路1号");
        item.setLon("" + lon);
        item.setLat("" + lat);
        item.setCity("临沂");
        item.save();
    }

    abstract static class Answer<T> extends CallBack<T> {
        T value;
        boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onCompleted() {
            done = true;
        }

        @Override
        public void onError(ApiException e) {
            done = true;
        }

        @Override
        public void onSuccess(T t) {
            value = t;
        }
    }
}
