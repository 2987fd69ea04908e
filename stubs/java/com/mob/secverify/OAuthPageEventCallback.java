package com.mob.secverify;

/**
 * Stand-in for SecVerify's auth-page event callbacks (carrier one-tap sign-in service, not
 * served): a = page opened, b = page closed, c = login clicked.
 */
public class OAuthPageEventCallback {
    public interface PageEvent {
        void handle();
    }

    public static class a {
        public PageEvent a;
        public PageEvent b;
        public PageEvent c;
    }
}
