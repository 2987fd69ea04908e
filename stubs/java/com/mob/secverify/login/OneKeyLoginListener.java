package com.mob.secverify.login;

/**
 * Stand-in (carrier one-tap sign-in service, not served): what SecVerify's auth page asks of the
 * operator page behind it.
 */
public interface OneKeyLoginListener {
    void customizeLogin();

    void cancelLogin();

    void doOtherLogin();

    String getFakeNumber();
}
