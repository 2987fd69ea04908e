/*
 * Runs one-key login through a second operator SDK built on SDKManager and UiOauthManager, as a
 * process-wide singleton. initOperatorSdk turns off the SDK cache and registers the client
 * credentials, which must happen before any login call. getAccessToken applies the same SIM-serial
 * and cache checks as the other operator. It gets a fresh access code from preGetAccessToken when
 * needed, then calls doGetAccessToken. doGetAccessToken opens the SDK's authorization activity and
 * registers an other-login button listener. Every callback from that page stores the UiHandler it
 * receives, so quitAuth can dismiss and finish the page through it, or finish the proxy activity
 * when no handler is held.
 */
package com.mob.secverify.login.impl;

import android.text.TextUtils;
import android.view.View;

import com.mob.secverify.core.AuthPageState;
import com.mob.secverify.core.InternalCallback;
import com.mob.secverify.core.VerifyManager;
import com.mob.secverify.datatype.AccessCode;
import com.mob.secverify.datatype.AccessCodeCucc;
import com.mob.secverify.datatype.LoginCuccToken;
import com.mob.secverify.datatype.LoginToken;
import com.mob.secverify.exception.VerifyErr;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.BaseOneKeyImpl;
import com.mob.secverify.login.UiConfigAdapter;
import com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity;
import com.mob.secverify.util.MapUtils;
import com.mob.secverify.util.SimSerialStore;
import com.sdk.base.api.CallBack;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.base.api.UiOauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.handler.UiHandler;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sdk.mobile.manager.login.manager.UiConfig;

import java.util.HashMap;

/**
 * Unlike the other operator, timeouts here are whole seconds and the page UI is passed per call as
 * a UiConfig.
 */
public class CuccOneKeyImpl extends BaseOneKeyImpl {

    private static volatile CuccOneKeyImpl instance;
    /**
     * Decides whether the page is closed after success and after a generic token error.
     */
    private boolean finishOnSuccess = true;
    /**
     * Decides whether the page is closed after the other-login button.
     */
    private boolean finishOnOtherLogin = true;
    /**
     * Handler of the currently open authorization page; each page callback replaces it, and
     * quitAuth clears it.
     */
    private UiHandler uiHandler;
    /**
     * Seconds derived by setTimeout from a millisecond value; applied only when in 1..10.
     */
    private int timeoutSeconds;

    /**
     * Seconds passed to both login and openActivity. It keeps the last accepted value and is only
     * updated in preGetAccessToken, so a flow that reuses a cached code opens the page with
     * whatever value is current.
     */
    public int loginTimeout = 10;

    private CuccOneKeyImpl() {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                "CuccOneKeyImpl", "Initialize CuccOneKeyImpl.");
    }

    /**
     * Double-checked lazy singleton; the volatile field keeps other threads from seeing a partly
     * built instance.
     */
    public static CuccOneKeyImpl getInstance() {
        if (instance == null) {
            synchronized (CuccOneKeyImpl.class) {
                if (instance == null) {
                    instance = new CuccOneKeyImpl();
                }
            }
        }
        return instance;
    }

    public CuccOneKeyImpl initOperatorSdk(HashMap params) {
        // The client secret is kept out of the log
        HashMap loggedParams = null;
        if (params != null) {
            // The secret is removed from a copy only for the log line; the original map supplies
            // both credentials to SDKManager.init below.
            loggedParams = new HashMap(params);
            loggedParams.remove("clientSecret");
        }
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                "initOperatorSDK", "Initialize operator sdk. params: " +
                        (loggedParams == null ? null : MapUtils.format(loggedParams)));
        // Turns off the SDK's own caching; this wrapper caches the access code itself in
        // VerifyManager.
        SDKManager.setUseCache(false);
        SDKManager.init(
                context,
                (String) params.get("clientId"),
                (String) params.get("clientSecret")
        );
        return instance;
    }

    @Override
    public void preGetAccessToken(final InternalCallback<AccessCode> callback) {
        // Example: setTimeout(3500) gives 3 and replaces loginTimeout; setTimeout(500) gives 0 and
        // leaves the current value, 10 by default.
        if (timeoutSeconds > 0 && timeoutSeconds <= 10) {
            loginTimeout = timeoutSeconds;
        }
        UiOauthManager.getInstance(context)
                .login(loginTimeout, new CallBack() {
                    @Override
                    public void onSuccess(int i, String s, int responseCode, Object response,
                                          String seq) {
                        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s",
                                "CuccOneKeyImpl", "preGetAccessToken",
                                "Obtain access code onSuccess. \n" +
                                        "code: "      + i +
                                        "\nmsg: "      + s +
                                        "\nstatus: "   + responseCode +
                                        "\nresponse: " + response +
                                        "\nseq; "      + seq
                        );
                        // Even on the SDK's success path, AccessCodeCucc's isSuccess can still
                        // send the result to onFailure.
                        AccessCode accessCode = new AccessCodeCucc(i, s, responseCode, response, seq);
                        if (accessCode.isSuccess()) {
                            callback.onSuccess(accessCode);
                        } else {
                            callback.onFailure(new VerifyException(
                                    VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                                    new Throwable(accessCode.getResp())));
                        }
                    }

                    @Override
                    public void onFailed(int i, int responseCode, String s, String seq) {
                        // The failure path has no response object, so null is wrapped and only its
                        // text reaches the caller.
                        AccessCode accessCode = new AccessCodeCucc(i, s, responseCode, null, seq);
                        callback.onFailure(new VerifyException(
                                VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_CODE_ERR,
                                new Throwable(accessCode.getResp())));
                    }
                });
    }

    @Override
    public void getAccessToken(final InternalCallback<LoginToken> callback) {
        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                "getAccessToken", "Start getting operator token");
        // No readable SIM serial drops the cached access code. A first serial is only recorded. A
        // changed serial drops the cache and stores the new serial.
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
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                    "getAccessToken", "Use cached access token.");
            doGetAccessToken(callback);
        } else {
            VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                    "getAccessToken", "No cache, invoke preGetAccessToken firstly.");
            // On a cache miss, the fresh code is cached in VerifyManager before the page opens; a
            // fetch failure is passed on and no page is shown.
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
     * Uses the handler from the last page callback when one is held; otherwise it finishes the
     * proxy activity directly. Missing-library errors are ignored.
     */
    public void quitAuth() {
        try {
            if (uiHandler != null) {
                uiHandler.disMiss();
                uiHandler.finish();
                // Cleared so a later quitAuth does not reuse a handler whose page is already gone,
                // and falls back to the proxy activity.
                uiHandler = null;
            } else {
                CuccOAuthProxyActivity activity = CuccOAuthProxyActivity.getInstance();
                if (activity != null) {
                    activity.finish();
                }
            }
            // Runs in both branches, so the page state is reset even when nothing was open.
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
            CuccOAuthProxyActivity activity = CuccOAuthProxyActivity.getInstance();
            if (activity != null) {
                activity.finishProxy();
            }
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    public void setTimeout(int timeout) {
        // Integer division: 2999 ms becomes 2 seconds and 999 ms becomes 0, which
        // preGetAccessToken then ignores.
        timeoutSeconds = timeout/1000;
    }

    public void setDebug(boolean isDebug) {
        try {
            SDKManager.setDebug(isDebug);
        } catch (NoClassDefFoundError | NoSuchMethodError ignore) {
        }
    }

    private void doGetAccessToken(final InternalCallback<LoginToken> callback) {
        // A null config means the UI settings could not be turned into a page, so the flow fails
        // with C_ILLEGAL_PARAMS and opens nothing.
        UiConfig uiConfig = UiConfigAdapter.getInstance().toCuccUiConfig(VerifyManager.getInstance().getUiSettings());
        if (uiConfig == null) {
            callback.onFailure(new VerifyException(VerifyErr.C_ILLEGAL_PARAMS));
            return;
        }
        UiOauthManager.getInstance(context)
                .openActivity(uiConfig, loginTimeout, new UiOauthListener() {
                    @Override
                    public void onSuccess(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                        VerifyLog.getInstance().d("[SecVerify][%s][%s] ==>%s", "CuccOneKeyImpl",
                                "doGetAccessToken", "CUCC ui callback. oauthResultMode: " + oauthResultMode);
                        // Stored before any branch runs, so quitAuth, whether called below or
                        // later by the caller, can reach this page.
                        CuccOneKeyImpl.this.uiHandler = uiHandler;
                        if (oauthResultMode != null) {
                            LoginToken loginToken = new LoginCuccToken(oauthResultMode);
                            if (loginToken.isSuccess()) {
                                callback.onSuccess(loginToken);
                                // After success the page is closed only when finishOnSuccess is
                                // set; otherwise it stays open until quitAuth.
                                if (finishOnSuccess) quitAuth();
                            } else if (loginToken.getResultCode() == 101007) {
                                callback.onFailure(new VerifyException(6119998, "User cancel grant"));
                                quitAuth();
                            } else {
                                callback.onFailure(new VerifyException(
                                        VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR,
                                        new Throwable(loginToken.getResp())));
                                // For other token errors, closing the page also follows
                                // finishOnSuccess.
                                if (finishOnSuccess) quitAuth();
                            }
                        } else {
                            // A null result mode fails the flow, but the page is left open here.
                            callback.onFailure(new VerifyException(
                                    VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR,
                                    new Throwable("oauthResultMode is null, please call operator for help")));
                        }
                        // Runs after every branch, including those where quitAuth has already
                        // reset the page state.
                        AuthPageState.getInstance().onAuthFinished();
                    }

                    @Override
                    public void onFailed(OauthResultMode oauthResultMode, UiHandler uiHandler) {
                        CuccOneKeyImpl.this.uiHandler = uiHandler;
                        // The failure is always reported with the response text from the wrapped
                        // result mode, and the page is left open.
                        LoginToken token = new LoginCuccToken(oauthResultMode);
                        callback.onFailure(new VerifyException(
                                VerifyErr.C_ONE_KEY_OBTAIN_OPERATOR_ACCESS_TOKEN_ERR,
                                new Throwable(token.getResp())));
                        AuthPageState.getInstance().onAuthFinished();
                    }
                });
        UiOauthManager.getInstance(context)
                .setOtherLoginListener(new OnCustomViewListener() {
                    @Override
                    public void onClick(View view, UiHandler uiHandler) {
                        // The click supplies its own handler, which is stored so quitAuth can
                        // close this page.
                        CuccOneKeyImpl.this.uiHandler = uiHandler;
                        if (callback != null) {
                            callback.onFailure(new VerifyException(6119999, "User request other login"));
                        }
                        // Closing after the other-login click depends only on finishOnOtherLogin.
                        if (finishOnOtherLogin) quitAuth();
                        // The listener removes itself after the first click; the next
                        // doGetAccessToken call registers a new one bound to that call's callback.
                        UiOauthManager.getInstance(context).setOtherLoginListener(null);
                        AuthPageState.getInstance().onAuthFinished();
                    }
                });
    }
}
