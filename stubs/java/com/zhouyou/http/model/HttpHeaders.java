package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/**
 * Stands in for RxEasyHttp's HttpHeaders (not served): request headers, name to value, in order.
 */
public class HttpHeaders extends LinkedHashMap<String, String> {
}
