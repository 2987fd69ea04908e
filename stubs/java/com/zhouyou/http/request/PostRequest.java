package com.zhouyou.http.request;

// Stand-in for the RxEasyHttp library (not served); hands on to OkHttp, Gson and RxJava 2.

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stands in for RxEasyHttp's PostRequest (not served): a form-urlencoded POST of the parameters.
 */
public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder, HttpUrl url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            form.add(p.getKey(), p.getValue());
        }
        return builder.url(url).post(form.build()).build();
    }
}
