package com.jaltenia.ycc.net;

import android.os.Looper;

import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The interceptor App installs: the token and the signature of SIGN.md on calls to our server,
 * nothing on calls elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomSignInterceptorTest {
    private MockWebServer server;
    private MockWebServer elsewhere;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        elsewhere = new MockWebServer();
        EasyHttp.getInstance().setBaseUrl(server.url("/api/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        elsewhere.shutdown();
        Utils.setToken("");
    }

    @Test
    public void callsToOurServerCarryTheTokenWhileLoggedInAndAreSigned() throws Exception {
        Utils.setToken("tok-42");
        Map<String, String> sent = send(EasyHttp.post("Homepage/getPrice")
                .params("id", "3").params("coupon_id", "").params("end_longlat", "118.3,35.1yunchaochao118.4,35.2"), server);
        assertEquals("tok-42", sent.get("token"));
        assertEquals("", sent.get("coupon_id"));
        assertEquals("118.3,35.1yunchaochao118.4,35.2", sent.get("end_longlat"));
        long ts = Long.parseLong(sent.get("timestamp"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - ts) < 60);
        assertEquals(expectedSign(sent), sent.get("sign"));

        Utils.setToken("");
        sent = send(EasyHttp.post("Index/getUserInfo"), server);
        assertFalse(sent.containsKey("token"));
        assertEquals(2, sent.size());
        assertEquals(md5("timestamp=" + sent.get("timestamp")), sent.get("sign"));
    }

    @Test
    public void callsElsewhereAreLeftAlone() throws Exception {
        Utils.setToken("tok-42");
        Map<String, String> sent = send(EasyHttp.post("check").baseUrl(elsewhere.url("/app/").toString())
                .params("buildVersion", "6.0.7"), elsewhere);
        assertEquals("{buildVersion=6.0.7}", sent.toString());
    }

    private static Map<String, String> send(PostRequest request, MockWebServer to) throws Exception {
        to.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\"}"));
        final List<String> got = new ArrayList<>();
        request.execute(new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                got.add(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                got.add(s);
            }
        });
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[ok]", got.toString());
        Map<String, String> fields = new TreeMap<>();
        for (String pair : to.takeRequest().getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return fields;
    }

    /** SIGN.md: md5 of "name=value" pairs of every field but sign, sorted by name, joined by "&". */
    private static String expectedSign(Map<String, String> sent) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(sent).entrySet()) {
            if (!e.getKey().equals("sign")) {
                text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return md5(text.toString());
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
