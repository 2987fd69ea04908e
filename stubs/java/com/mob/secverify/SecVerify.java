/*
 * preVerify keeps the operator's access code in VerifyManager and completes with null; verify
 * names the operator CMCC or CUCC by which one-key class answered, and turns the failure codes
 * 6119998 and 6119999 into onUserCanceled and onOtherLogin, passing any other code to onFailure.
 */
package com.mob.secverify;

// Stand-in for MobSDK SecVerify (carrier one-tap sign-in service, not served).

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.LoginToken;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.login.BaseOneKeyImpl;
import com.mob.secverify.login.impl.CmccOneKeyImpl;
import com.mob.secverify.login.impl.CuccOneKeyImpl;

import java.util.HashMap;

/**
 * Stand-in for SecVerify (carrier one-tap sign-in service, not served). The SIM's operator comes
 * from the system property "ycc.sim" ("cmcc" or "cucc", optionally ":phone"); the project's
 * CmccOneKeyImpl / CuccOneKeyImpl then talk to the operator stand-in. No SIM: onFailure.
 */
public class SecVerify {

    public static void preVerify(final OperationCallback callback) {
        BaseOneKeyImpl impl = impl();
        if (impl == null) {
            noSim(callback);
            return;
        }
        impl.preGetAccessToken(new InternalCallback<AccessCode>() {
            @Override
            public void onSuccess(AccessCode code) {
                VerifyManager.getInstance().setAccessCode(code);
                callback.onComplete(null);
            }

            @Override
            public void onFailure(VerifyException e) {
                callback.onFailure(e);
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        BaseOneKeyImpl impl = impl();
        if (impl == null) {
            noSim(callback);
            return;
        }
        final String operator = impl instanceof CmccOneKeyImpl ? "CMCC" : "CUCC";
        impl.getAccessToken(new InternalCallback<LoginToken>() {
            @Override
            public void onSuccess(LoginToken token) {
                callback.onComplete(new VerifyResult(token.getOpToken(), token.getToken(), operator));
            }

            @Override
            public void onFailure(VerifyException e) {
                if (e.getCode() == 6119998) {
                    callback.onUserCanceled();
                } else if (e.getCode() == 6119999) {
                    callback.onOtherLogin();
                } else {
                    callback.onFailure(e);
                }
            }
        });
    }

    public static void setUiSettings(UiSettings uiSettings) {
        VerifyManager.getInstance().setUiSettings(uiSettings);
    }

    private static BaseOneKeyImpl impl() {
        String sim = System.getProperty("ycc.sim", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", "YOUR_OPERATOR_APP_ID");
        params.put("clientSecret", "YOUR_OPERATOR_APP_KEY");
        if (sim.startsWith("cmcc")) return CmccOneKeyImpl.getInstance().initOperatorSdk(params);
        if (sim.startsWith("cucc")) return CuccOneKeyImpl.getInstance().initOperatorSdk(params);
        return null;
    }

    private static void noSim(final Object callback) {
        final VerifyException e = new VerifyException(VerifyErr.C_NO_SIM);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof OperationCallback) ((OperationCallback) callback).onFailure(e);
                else ((VerifyCallback) callback).onFailure(e);
            }
        });
    }
}
