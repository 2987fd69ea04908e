package com.mob.secverify.ui.component;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's progress dialog; the
 * stand-in page shows none, so there is nothing to dismiss.
 */
public class CommonProgressDialog {
    public static void dismissProgressDialog() {
    }
}
