/*
 * Keeps one process-wide set of request settings, which the request classes read each time they
 * send. The OkHttp client is built lazily from the timeouts and interceptors, and it is discarded
 * whenever any of those change, so the next getOkHttpClient call rebuilds it. Retry settings,
 * common headers and common params are read per call rather than baked into the client. post and
 * get only create request objects; nothing is sent until one is executed.
 */
package com.zhouyou.http;

// Stand-in for the RxEasyHttp library (not served); hands on to OkHttp, Gson and RxJava 2.

import android.app.Application;

import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stands in for RxEasyHttp's EasyHttp (not served): the shared settings (base URL, timeouts in ms,
 * retries of failed connections, common headers/params, interceptors) and the OkHttp client built
 * from them. Cache settings are taken and ignored: nothing is cached.
 */
public final class EasyHttp {
    private static EasyHttp instance;
    private Application context;
    private String baseUrl;
    private String tag;
    private boolean debug;
    private long readTimeOut = 60000, writeTimeOut = 60000, connectTimeout = 60000;
    private int retryCount, retryDelay, retryIncreaseDelay;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private OkHttpClient client;

    public static void init(Application app) {
        getInstance().context = app;
    }

    public static synchronized EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp debug(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long ms) {
        readTimeOut = ms;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long ms) {
        writeTimeOut = ms;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long ms) {
        connectTimeout = ms;
        client = null;
        return this;
    }

    public EasyHttp setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public EasyHttp setRetryDelay(int ms) {
        retryDelay = ms;
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int ms) {
        retryIncreaseDelay = ms;
        return this;
    }

    public EasyHttp setCacheTime(long time) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long size) {
        return this;
    }

    public EasyHttp setCacheVersion(int version) {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public EasyHttp addCommonParams(HttpParams params) {
        commonParams.putAll(params);
        return this;
    }

    public synchronized EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // OkHttp's own silent retry is off: failed connections are retried by setRetryCount only.
            OkHttpClient.Builder b = new OkHttpClient.Builder().retryOnConnectionFailure(false)
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            b.interceptors().addAll(interceptors);
            client = b.build();
        }
        return client;
    }

    public Application getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDebugTag() {
        return debug ? tag : null;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }
}
