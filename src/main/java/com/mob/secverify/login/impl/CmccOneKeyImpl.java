/*
 * Runs one-key login through the operator SDK's AuthnHelper as a process-wide singleton.
 * initOperatorSdk must run first, because it stores the clientId/clientSecret map that both SDK
 * calls read. getAccessToken clears the cached access code when the SIM serial is missing or has
 * changed. It then either reuses that code or fetches a new one through preGetAccessToken, and
 * finally calls doGetAccessToken. That method opens the login page with loginAuth and turns the
 * result code into a success, cancel, other-login or error callback. The finishOnSuccess and
 * finishOnOtherLogin flags, and authCancelled (set by quitAuth), decide whether the page is closed
 * and whether a cancel is reported.
 */
package com.mob.secverify.login.impl;

import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mob.secverify.core.AuthPageState;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.AccessCodeCmcc;
import com.mob.secverify.datatype.LoginCmccToken;
import com.mob.secverify.datatype.LoginToken;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.BaseOneKeyImpl;
import com.mob.secverify.login.UiConfigAdapter;
import com.mob.secverify.login.impl.cmcc.CmccOAuthProxyActivity;
import com.mob.secverify.util.MapUtils;
import com.mob.secverify.util.SimSerialStore;

import java.util.HashMap;

import org.json.JSONObject;

public class CmccOneKeyImpl extends BaseOneKeyImpl {

    private static volatile CmccOneKeyImpl instance;
    /**
     * The caller's map, secret included; every getPhoneInfo and loginAuth call reads clientId and
     * clientSecret from it, so it must be set before either runs.
     */
    private HashMap operatorParams;
    private AuthnHelper authnHelper;
    /**
     * Set by quitAuth and reset at the start of each getAccessToken, so a cancel result caused by
     * closing the page from code is not reported as a user cancel.
     */
    private boolean authCancelled = false;

    /**
     * Requested timeout in milliseconds, as given to setTimeout; it is only applied when it lies
     * in 1..10000.
     */
    private int timeout;
    private boolean finishOnSuccess = true;
    private boolean finishOnOtherLogin = true;

    /**
     * Timeout in milliseconds passed to getPhoneInfo. It keeps the last accepted value: after
     * setTimeout(3000) it is 3000, and a later setTimeout(20000) leaves it at 3000.
     */
    public int accessCodeTimeout = 5000;

    private CmccOneKeyImpl() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                "CmccOneKeyImpl", "Initialize CmccOneKeyImpl.");
        // If the operator library is absent or mismatched at runtime, the error is swallowed and
        // authnHelper stays null. quitAuth checks for this; the token methods do not.
        try {
            authnHelper = AuthnHelper.getInstance(context);
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static CmccOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (CmccOneKeyImpl.class) {
                if (instance == null) {
                    instance = new CmccOneKeyImpl();
                }
            }
        }
        return instance;
    }

    public CmccOneKeyImpl initOperatorSdk(HashMap params) {
        // The client secret is kept out of the log
        HashMap loggedParams = null;
        if (params != null) {
            // The secret is removed from a copy, so the map stored below keeps it for the SDK
            // calls.
            loggedParams = new HashMap(params);
            loggedParams.remove("clientSecret");
        }
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                "initOperatorSDK", "Initialize operator sdk. params: " +
                        (loggedParams == null ? null : MapUtils.format(loggedParams)));
        this.operatorParams = params;
        return instance;
    }

    @Override
    public void preGetAccessToken(final InternalCallback<AccessCode> callback) {
        // Example: timeout 8000 replaces accessCodeTimeout; 0 or 15000 leave its current value
        // untouched.
        if (timeout > 0 && timeout <= 10 * 1000) accessCodeTimeout = timeout;
        authnHelper.getPhoneInfo(
                (String) operatorParams.get("clientId"),
                (String) operatorParams.get("clientSecret"),
                accessCodeTimeout,
                new TokenListener() {
                    @Override
                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                                "preGetAccessToken", "Obtain access code complete. \n" +
                                        "i: " + i + "\njsonObject: " +
                                        (jsonObject == null ? null : jsonObject.toString()));
                        // AccessCodeCmcc wraps the raw result code and JSON, and its isSuccess
                        // decides which callback path runs.
                        AccessCode accessCode = new AccessCodeCmcc(i, jsonObject);
                        if (accessCode.isSuccess()) {
                            callback.onSuccess(accessCode);
                        } else {
                            callback.onFailure(new VerifyException(
                                    VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                                    new Throwable(accessCode.getResp())));
                        }
                    }
                });
    }

    @Override
    public void getAccessToken(final InternalCallback<LoginToken> callback) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                "getAccessToken", "Start getting operator token");
        authCancelled = false;
        // The page theme is rebuilt from the current UI settings on every call, so settings
        // changed between logins take effect.
        authnHelper.setAuthThemeConfig(UiConfigAdapter.getInstance().toCmccThemeConfig(VerifyManager.getInstance().getUiSettings()));
        // No readable SIM serial drops any cached access code. A first serial is only recorded. A
        // serial that differs from the stored one drops the cache and stores the new serial.
        if (TextUtils.isEmpty(telephonyManager.getSimSerialNumber())) {
            VerifyManager.getInstance().setAccessCode(null);
        } else {
            if (TextUtils.isEmpty(SimSerialStore.getSimSerial())) {
                SimSerialStore.setSimSerial(telephonyManager.getSimSerialNumber());
            } else if (!TextUtils.isEmpty(SimSerialStore.getSimSerial()) &&
                    !SimSerialStore.getSimSerial().equals(telephonyManager.getSimSerialNumber())) {
                VerifyManager.getInstance().setAccessCode(null);
                SimSerialStore.setSimSerial(telephonyManager.getSimSerialNumber());
            }
        }
        AccessCode accessCode = VerifyManager.getInstance().getAccessCode();
        // A cached access code is reused only while it has more than 30 seconds left
        if (accessCode != null && ((accessCode.getExpireAt() - 30* 1000) > System.currentTimeMillis())) {
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                    "getAccessToken", "Use cached access token.");
            doGetAccessToken(callback);
        } else {
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                    "getAccessToken", "No cache, invoke preGetAccessToken firstly.");
            // On a miss, a fresh access code is fetched and cached in VerifyManager before the
            // login page opens; a fetch failure goes straight to the caller and no page is shown.
            preGetAccessToken(new InternalCallback<AccessCode>() {
                @Override
                public void onSuccess(AccessCode accessCode) {
                    onAccessCodeReady(accessCode);
                }

                private void onAccessCodeReady(AccessCode accessCode) {
                    VerifyManager.getInstance().setAccessCode(accessCode);
                    doGetAccessToken(callback);
                }

                @Override
                public void onFailure(VerifyException e) {
                    callback.onFailure(e);
                }
            });
        }
    }

    /**
     * Closes the operator page and marks the flow as cancelled from code before the page state is
     * reset. Missing-library errors are ignored.
     */
    public void quitAuth() {
        try {
            if (authnHelper != null) {
                authnHelper.quitAuthActivity();
                authCancelled = true;
            }
            // Runs even when authnHelper is null, so the page state is reset either way.
            AuthPageState.getInstance().onAuthFinished();
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    public void setFinishOnSuccess(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void setFinishOnOtherLogin(boolean finishOnOtherLogin) {
        this.finishOnOtherLogin = finishOnOtherLogin;
    }

    public void finishProxyActivity() {
        try {
            CmccOAuthProxyActivity activity = CmccOAuthProxyActivity.getInstance();
            if (activity != null) {
                activity.finishProxy();
            }
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    /**
     * Only stores the value; it takes effect on the next preGetAccessToken.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setDebug(boolean isDebug) {
        try {
            AuthnHelper.setDebugMode(isDebug);
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    /**
     * Opens the operator login page with the stored credentials; the listener fires once the user
     * finishes or the page fails.
     */
    private void doGetAccessToken(final InternalCallback<LoginToken> callback) {
        authnHelper.loginAuth(
                (String) operatorParams.get("clientId"),
                (String) operatorParams.get("clientSecret"),
                new TokenListener() {
                    @Override
                    public void onGetTokenComplete(int i, JSONObject jsonObject) {
                        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CmccOneKeyImpl",
                                "doGetAccessToken", "Obtain access token complete. \n" +
                                        "i: " + i + "\njsonObject: " +
                                        (jsonObject == null ? null : jsonObject.toString()));
                        // The page state is reset before the result is examined, whatever the
                        // outcome.
                        AuthPageState.getInstance().onAuthFinished();
                        LoginToken loginToken = new LoginCmccToken(i, jsonObject);
                        if (loginToken.isSuccess()) {
                            callback.onSuccess(loginToken);
                            // The page is closed after success only when finishOnSuccess is set;
                            // otherwise the caller closes it with quitAuth.
                            if (finishOnSuccess) authnHelper.quitAuthActivity();
                        } else if (loginToken.getResultCode() == 200020) {
                            // No cancel callback when the page was closed through quitAuth()
                            if (!authCancelled) {
                                callback.onFailure(new VerifyException(6119998, "User cancel grant"));
                                authnHelper.quitAuthActivity();
                            }
                        } else if (loginToken.getResultCode() == 200060) {
                            callback.onFailure(new VerifyException(6119999, "User request other login"));
                            if (finishOnOtherLogin) authnHelper.quitAuthActivity();
                        } else {
                            // Any other code becomes an access-token error carrying the raw
                            // response. The page close here also follows finishOnSuccess.
                            callback.onFailure(new VerifyException(
                                    VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR,
                                    new Throwable(loginToken.getResp())));
                            if (finishOnSuccess) authnHelper.quitAuthActivity();
                        }
                    }
                });
    }
}
