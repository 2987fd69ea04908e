package com.sdk.base.api;

/**
 * Stand-in for the CUCC one-tap SDK's pre-fetch answer (carrier sign-in service, not served).
 */
public interface CallBack<T> {
    void onSuccess(int code, String msg, int status, T response, String seq);

    void onFailed(int code, int status, String msg, String seq);
}
