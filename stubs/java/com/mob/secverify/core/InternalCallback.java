package com.mob.secverify.core;

import com.mob.secverify.exception.VerifyException;

/**
 * Stand-in (carrier one-tap sign-in service, not served): SecVerify's answer channel from the
 * operator bridges.
 */
public interface InternalCallback<T> {
    void onSuccess(T data);

    void onFailure(VerifyException e);
}
