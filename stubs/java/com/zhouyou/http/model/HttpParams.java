package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Stands in for RxEasyHttp's HttpParams (not served): request parameters, name to value, in order.
 */
public class HttpParams extends LinkedHashMap<String, String> {
}
