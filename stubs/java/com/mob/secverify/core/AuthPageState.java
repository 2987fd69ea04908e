package com.mob.secverify.core;

/**
 * Stand-in (carrier one-tap sign-in service, not served): whether an auth page is still open.
 */
public class AuthPageState {
    private static final AuthPageState instance = new AuthPageState();

    public static AuthPageState getInstance() {
        return instance;
    }

    public void onAuthFinished() {
        // Nothing here waits for the page to close.
    }
}
