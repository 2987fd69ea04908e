package com.zhouyou.http.request;

// Stand-in for the RxEasyHttp library (not served); hands on to OkHttp, Gson and RxJava 2.

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stands in for RxEasyHttp's GetRequest (not served): a GET with the parameters in the query.
 */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(Request.Builder builder, HttpUrl url, Map<String, String> params) {
        HttpUrl.Builder query = url.newBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            query.addQueryParameter(p.getKey(), p.getValue());
        }
        return builder.url(query.build()).get().build();
    }
}
