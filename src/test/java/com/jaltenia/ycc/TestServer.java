package com.jaltenia.ycc;

import stubserver.ApiServer;

/**
 * Starts the API server stand-in once per test JVM on 127.0.0.1 and points the app's base URL
 * setting at it; call before the App is created, i.e. in a @BeforeClass method.
 */
public final class TestServer {

    private static ApiServer server;

    private TestServer() {
    }

    public static synchronized String start() {
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("ycc.baseUrl", server.baseUrl());
        return server.baseUrl();
    }
}
