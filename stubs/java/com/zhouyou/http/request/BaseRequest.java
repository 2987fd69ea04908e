package com.zhouyou.http.request;

// Stand-in for the RxEasyHttp library (not served); hands on to OkHttp, Gson and RxJava 2.

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stands in for RxEasyHttp's request base (not served): the URL is resolved against the request's
 * or EasyHttp's base URL, sent by OkHttp on an io thread (a failed connection is retried as
 * EasyHttp's retry settings say), read by Gson, and handed to the callback on the main thread.
 * Reading: an envelope {"code","msg","data"} with code 1 gives data as T, any other code is an
 * ApiException(code, msg); for T = String the data comes as text (msg when there is no data) and
 * a body that is not an envelope comes as it is.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    private static final Gson GSON = new Gson();
    private static final Type ENVELOPE = new TypeToken<ApiResult<JsonElement>>() {
    }.getType();
    private final String url;
    private String baseUrl;
    private HttpUrl resolved;
    private final HttpParams params = new HttpParams();

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        params.putAll(map);
        return (R) this;
    }

    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    /** Adds the method and the parameters (a null value fails the request) to the builder. */
    protected abstract Request build(Request.Builder builder, HttpUrl url, Map<String, String> params);

    public <T> Disposable execute(CallBack<T> callBack) {
        return execute(callBack, typeOf(callBack.getClass(), CallBack.class), false);
    }

    public <T> Disposable execute(CallBackProxy<? extends ApiResult<T>, T> proxy) {
        return execute(proxy.getCallBack(), typeOf(proxy.getClass(), CallBackProxy.class), true);
    }

    private <T> Disposable execute(final CallBack<T> callBack, final Type type, final boolean whole) {
        final EasyHttp http = EasyHttp.getInstance();
        Observable<List<T>> answer = Observable.fromCallable(() -> Collections.singletonList((T) read(call(http), type, whole)))
                .subscribeOn(Schedulers.io())
                .retryWhen(errors -> {
                    final int[] tries = {0};
                    return errors.flatMap(e -> e instanceof IOException && tries[0]++ < http.getRetryCount()
                            ? Observable.timer(http.getRetryDelay() + (tries[0] - 1L) * http.getRetryIncreaseDelay(), TimeUnit.MILLISECONDS)
                            : Observable.error(e));
                })
                .observeOn(AndroidSchedulers.mainThread());
        LifecycleTransformer<List<T>> lifecycle = callBack.bindLifecycle();
        if (lifecycle != null) {
            answer = answer.compose(lifecycle);
        }
        callBack.onStart();
        return answer.subscribeWith(new DisposableObserver<List<T>>() {
            private boolean answered;

            @Override
            public void onNext(List<T> value) {
                answered = true;
                callBack.onSuccess(value.get(0));
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(ApiException.handleException(e));
            }

            @Override
            public void onComplete() {
                // A request dropped by the screen's lifecycle completes without an answer: nothing to tell.
                if (answered) {
                    callBack.onCompleted();
                }
            }
        });
    }

    private String call(EasyHttp http) throws IOException, ApiException {
        // Resolved on the first try only: a retry goes to the same URL even if the base URL has changed since.
        HttpUrl url = resolved != null ? resolved : (resolved = HttpUrl.get(baseUrl != null ? baseUrl : http.getBaseUrl()).resolve(this.url));
        HttpParams all = new HttpParams();
        all.putAll(http.getCommonParams());
        all.putAll(params);
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> h : http.getCommonHeaders().entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        try (Response response = http.getOkHttpClient().newCall(build(builder, url, all)).execute()) {
            if (http.getDebugTag() != null) {
                Log.d(http.getDebugTag(), response.request().method() + " " + url + " -> " + response.code());
            }
            if (!response.isSuccessful()) {
                throw new ApiException(response.code(), "HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    private static Object read(String body, Type type, boolean whole) throws ApiException {
        if (whole) {
            ApiResult<?> result = GSON.fromJson(body, type);
            if (result == null || !result.isOk()) {
                throw result == null ? new ApiException(ApiException.PARSE, "数据解析错误") : new ApiException(result.getCode(), result.getMsg());
            }
            return result.getData();
        }
        JsonElement json;
        try {
            json = GSON.fromJson(body, JsonElement.class);
        } catch (JsonParseException e) {
            json = null;
        }
        if (json == null || !json.isJsonObject() || !json.getAsJsonObject().has("code")) {
            if (type == String.class) {
                return body;
            }
            throw new ApiException(ApiException.PARSE, "数据解析错误");
        }
        ApiResult<JsonElement> result = GSON.fromJson(json, ENVELOPE);
        if (!result.isOk()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        JsonElement data = result.getData();
        if (type == String.class) {
            return data == null || data.isJsonNull() ? result.getMsg() : data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return GSON.fromJson(data, type);
    }

    /** The type argument given for target's first type parameter somewhere below it in c's superclasses. */
    private static Type typeOf(Class<?> c, Class<?> target) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        while (c != null && c != target) {
            Type sup = c.getGenericSuperclass();
            c = c.getSuperclass();
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    bound.put(vars[i], bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
                }
            }
        }
        Type t = bound.get(target.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
