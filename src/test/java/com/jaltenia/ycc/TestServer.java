package com.jaltenia.ycc;

import stubserver.ApiServer;

/**
 * Starts the API server stand-in once per test JVM on 127.0.0.1 and points the app's base URL
 * setting at it; call before the App is created, i.e. in a @BeforeClass method.
 */
public final class TestServer {

    public static final ApiServer SERVER = ApiServer.start(0);

    private TestServer() {
    }

    public static String start() {
        System.setProperty("ycc.baseUrl", SERVER.baseUrl());
        return SERVER.baseUrl();
    }
}
