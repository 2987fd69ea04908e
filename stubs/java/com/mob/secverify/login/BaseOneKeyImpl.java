package com.mob.secverify.login;

// Stand-in for MobSDK SecVerify (carrier one-tap sign-in service, not served).

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.LoginToken;

/**
 * Stand-in (carrier one-tap sign-in service, not served): base of the operator bridges.
 */
public abstract class BaseOneKeyImpl {
    protected Context context = MobSDK.getContext();
    protected TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

    public abstract void preGetAccessToken(InternalCallback<AccessCode> callback);

    public abstract void getAccessToken(InternalCallback<LoginToken> callback);
}
