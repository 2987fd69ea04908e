package com.jaltenia.ycc.net;

import android.text.TextUtils;

import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the login token and a signature to every form POST sent to the app's server (same host and
 * port as EasyHttp's base URL); other requests pass unchanged. The rule, which the server checks:
 * 1. Added fields: token = the stored login token (Utils.getToken()), only when logged in (not
 *    empty); timestamp = the current time in epoch seconds.
 * 2. sign = lowercase hex MD5 of the UTF-8 text "name1=value1&name2=value2&…" made of every form
 *    field except sign (token and timestamp included), with plain (decoded) values, sorted by name
 *    (String.compareTo); an empty value is written as "name=".
 * 3. sign is added as a form field; the body then holds the fields in that sorted order, sign last.
 */
public class CustomSignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl base = HttpUrl.parse(String.valueOf(EasyHttp.getInstance().getBaseUrl()));
        if (!(request.body() instanceof FormBody) || base == null
                || !base.host().equals(request.url().host()) || base.port() != request.url().port()) {
            return chain.proceed(request);
        }
        FormBody body = (FormBody) request.body();
        Map<String, String> fields = new TreeMap<>();
        for (int i = 0; i < body.size(); i++) {
            fields.put(body.name(i), body.value(i));
        }
        fields.remove("sign");
        String token = Utils.getToken();
        if (!TextUtils.isEmpty(token)) {
            fields.put("token", token);
        }
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        FormBody.Builder signed = new FormBody.Builder();
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(f.getKey()).append('=').append(f.getValue());
            signed.add(f.getKey(), f.getValue());
        }
        signed.add("sign", md5(text.toString()));
        return chain.proceed(request.newBuilder().post(signed.build()).build());
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
