/*
 * Authorization screen built on the carrier SDK's OauthActivity: the parent builds its own page,
 * which is hidden and replaced by a OneKeyLoginLayout, and the custom layout's actions are
 * forwarded by calling performClick on the parent's hidden controls. onCreate first picks a UI
 * config by orientation, applies enter animations, window flags and requested orientation, then
 * binds the parent's views before swapping in the custom layout; that order matters because
 * bindViews must find the parent's controls before setContentView replaces them. A static instance
 * gives other code access to the live page, rebuildPage reruns onCreate on rotation, and page
 * callbacks fire on open, close and login.
 */
package com.mob.secverify.login.impl.cucc;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.a.d;
import com.mob.secverify.core.g;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.OneKeyLoginListener;
import com.mob.secverify.login.c;
import com.mob.secverify.login.impl.ctcc.b;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.secverify.ui.component.OneKeyLoginLayout;
import com.mob.tools.utils.ResHelper;
import com.sdk.mobile.manager.login.cucc.OauthActivity;

/**
 * Description : cucc授权页
 */

public class CuccOAuthProxyActivity extends OauthActivity implements OneKeyLoginListener {

    private Button loginButton;
    private CheckBox agreeCheckBox;
    private Button backButton;
    private TextView otherLoginView;
    private EditText mobileEditText;
    /**
     * Set at the end of onCreate and cleared first in onDestroy, so getInstance returns null once
     * the page is being torn down.
     */
    private static CuccOAuthProxyActivity instance;
    private boolean checkboxState = false;
    private String fakeNumber;
    private OAuthPageEventCallback.a pageCallback;
    private b uiConfig;
    private UiSettings portSettings;
    private LandUiSettings landSettings;
    private OneKeyLoginLayout loginLayout;
    private ViewGroup rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The open callback fires before any setup, including super.onCreate.
        pageCallback = g.a().h();
        if (pageCallback != null && pageCallback.a != null) {
            pageCallback.a.handle();
        }
        // The config is derived from the portrait settings in portrait and from the landscape
        // settings otherwise, and it drives both the enter animation here and the exit animation
        // in finish.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            uiConfig = c.a().c(com.mob.secverify.core.b.a().d());
        } else {
            uiConfig = c.a().a(com.mob.secverify.core.b.a().e());
        }

        if (uiConfig != null) {
            if (uiConfig.am()) {
                // The branches are checked in order and the first true one wins, so a custom
                // animation pair overrides every built-in one.
                overridePendingTransition(uiConfig.ao(), uiConfig.ap());
            } else if (uiConfig.ah()) {
                overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_in"), ResHelper.getAnimRes(this, "sec_verify_translate_out"));
            } else if (uiConfig.aj()) {
                overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_right_in"), ResHelper.getAnimRes(this, "sec_verify_translate_left_out"));
            } else if (uiConfig.ai()) {
                overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_bottom_in"), ResHelper.getAnimRes(this, "sec_verify_translate_bottom_out"));
            } else if (uiConfig.ak()) {
                overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_zoom_in"), ResHelper.getAnimRes(this, "sec_verify_zoom_out"));
            } else if (uiConfig.al()) {
                overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_fade_in"), ResHelper.getAnimRes(this, "sec_verify_fade_out"));
            }
        }
        // A failure inside the parent's onCreate is logged and finishes the page, but execution
        // continues into the setup below.
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable t) {
            VerifyLog.getInstance().e(t, "[SecVerify][%s][%s] ==>%s", "CuccOAuthProxyActivity", "onCreate", "cucc exception");
            finish();
        }
        if (savedInstanceState != null) {
            //被系统重建时直接关闭
            finish();
            return;
        }


        // Edge-to-edge with a transparent status bar needs API 21; the inner branch on API 23+
        // replaces the visibility flags, which drops LAYOUT_STABLE while adding the light status
        // bar.
        if (uiConfig != null && uiConfig.as() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (uiConfig.at() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }


        portSettings = com.mob.secverify.core.b.a().d();
        landSettings = com.mob.secverify.core.b.a().e();

        // Exactly Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND instead of a fixed
        // orientation whenever at most one settings object is present.
        if (portSettings == null && landSettings == null) {
            //都没设置
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);

            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (portSettings != null && landSettings != null) {
            //横竖屏切换
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);

            } else if (landSettings != null) {
                //横屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                //竖屏
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        instance = this;
        // At this point the first child of the content frame is the page the parent built, which
        // bindViews reads and hides.
        rootView = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        bindViews();
        setupLayout();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only taps on the layout background count, and they cancel login only when uiConfig.aS()
        // is true.
        if (v.getId() == rootView.getId()) {
            if (uiConfig != null && uiConfig.aS()) {
                cancelLogin();
            }
        }
    }

    private void setupLayout() {
        loginLayout = new OneKeyLoginLayout(this, this);
        setContentView(loginLayout);


        // After setContentView the first child is the new login layout, so rootView now refers to
        // it and taps on its background reach onClick.
        rootView = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        rootView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        instance = null;
        CommonProgressDialog.dismissProgressDialog();
        super.onDestroy();
        // The close callback runs after super.onDestroy has finished.
        if (pageCallback != null && pageCallback.b != null) {
            pageCallback.b.handle();
        }
    }

    public static CuccOAuthProxyActivity getInstance() {
        return instance;
    }


    private void bindViews() {
        if (rootView != null) {
            // The fields keep pointing at the parent's controls after the layout is replaced, so
            // performClick on them still runs the parent's click handlers.
            loginButton = rootView.findViewById(d.getIdRes(this, "oauth_login"));
            agreeCheckBox = rootView.findViewById(d.getIdRes(this, "is_agree"));
            backButton = rootView.findViewById(d.getIdRes(this, "oauth_back"));
            otherLoginView = rootView.findViewById(d.getIdRes(this, "other_login"));
            mobileEditText = rootView.findViewById(d.getIdRes(this, "oauth_mobile_et"));
            rootView.setVisibility(View.GONE);
        }

        if (mobileEditText != null) {
            // The number is captured once from the parent's mobile field as it stands at bind
            // time.
            fakeNumber = mobileEditText.getText().toString();
        }

    }

    @Override
    public void customizeLogin() {
        // The hidden agreement box is ticked before the click, so the parent's login handler runs
        // with the agreement checked.
        agreeCheckBox.setChecked(true);
        loginButton.performClick();
        disMiss();
        if (pageCallback != null && pageCallback.c != null) {
            pageCallback.c.handle();
        }
    }

    @Override
    public void cancelLogin() {
        backButton.performClick();
    }

    @Override
    public void doOtherLogin() {
        otherLoginView.performClick();
    }

    @Override
    public String getFakeNumber() {
        return fakeNumber;
    }

    public void rebuildPage() {
        if (loginLayout != null) {
            // The checkbox state is read from the old layout before onCreate(null) replaces it and
            // written into the new one afterwards; passing null also skips the finish-on-restore
            // check in onCreate.
            checkboxState = loginLayout.getCheckboxState();
        }
        onCreate(null);
        if (loginLayout != null) {
            loginLayout.resetCheckboxState(checkboxState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Either orientation rebuilds the page; rebuildPage keeps the checkbox state and picks
        // the matching UI config.
        rebuildPage();
    }


    @Override
    public void finish() {
        // The exit animation is set after super.finish, mirroring the enter choices but using a
        // separate flag and resource pair for the custom animation.
        super.finish();
        if (uiConfig == null) {
            return;
        }

        if (uiConfig.an()) {
            overridePendingTransition(uiConfig.aq(), uiConfig.ar());
        } else if (uiConfig.ah()) {
            overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_in"), ResHelper.getAnimRes(this, "sec_verify_translate_out"));
        } else if (uiConfig.aj()) {
            overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_right_in"), ResHelper.getAnimRes(this, "sec_verify_translate_left_out"));
        } else if (uiConfig.ai()) {
            overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_bottom_in"), ResHelper.getAnimRes(this, "sec_verify_translate_bottom_out"));
        } else if (uiConfig.ak()) {
            overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_zoom_in"), ResHelper.getAnimRes(this, "sec_verify_zoom_out"));
        } else if (uiConfig.al()) {
            overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_fade_in"), ResHelper.getAnimRes(this, "sec_verify_fade_out"));
        }
    }
}
