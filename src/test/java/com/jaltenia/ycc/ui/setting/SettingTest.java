/*
 * Tests the settings screens through AccountKit's static helpers against the same server. setUp
 * creates a fresh user, and the password test reuses that user's phone. Each test starts
 * SettingActivity, clicks a row, and checks the screen or intent that follows, or checks the
 * server's state by posting to it directly. updateCheck first asks the usual server, then points
 * EasyHttp at a MockWebServer for a forced update.
 */
package com.jaltenia.ycc.ui.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.ui.update.UpdateActivity;
import com.jaltenia.ycc.ui.user.PasswordVerCodeInputActivity;
import com.jaltenia.ycc.ui.user.SetPasswordActivity;
import com.jaltenia.ycc.util.Utils;
import com.zhouyou.http.EasyHttp;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jaltenia.ycc.AccountKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings: tariff sheet, password change by SMS code, update check, rating, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Needed by code(phone) to fetch the SMS code and by the login that checks the new password.
     */
    private String phone;

    @Before
    public void setUp() {
        use();
        phone = newUser();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void tariffSheetPerVehicle() {
        click(start(SettingActivity.class), R.id.layout_shoufei);
        ChargeSheetActivity sheet = next(ChargeSheetActivity.class);
        TabLayout tabs = sheet.findViewById(R.id.tab_layout);
        // The tabs come from a server answer, so the test waits until all four vehicle types are
        // there.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("小面包车", tabs.getTabAt(0).getText().toString());
        View page = view(sheet, R.id.view_pager);
        // The page's views exist only once the pager has inflated its first page.
        waitFor(() -> page.findViewById(R.id.tv_clc) != null);
        assertEquals("30元", text(page, R.id.tv_qbj));
        assertEquals("+2.5元/公里", text(page, R.id.tv_clc));
    }

    @Test
    public void changePasswordBySmsCode() {
        click(start(SettingActivity.class), R.id.layout_password);
        PasswordVerCodeInputActivity input = next(PasswordVerCodeInputActivity.class);
        // code(phone) gives the code the server issued for this user; entering it leads on to
        // SetPasswordActivity with no click.
        typeCode(input, R.id.ver_iput, code(phone));
        SetPasswordActivity set = next(SetPasswordActivity.class);
        type(set, R.id.sign_et, "pw7788");
        click(set, R.id.loginTv);
        waitFor(set::isFinishing);
        assertTrue(set.isFinishing());
        // The change is proved by logging in with the new password: only an answer that contains a
        // token passes.
        assertTrue(post("Login/psdLogin", "mphone", phone, "password", "pw7788").contains("token"));
    }

    @Test
    public void updateCheck() throws Exception {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.layout_update);
        // The usual server reports no newer version, so only the toast appears.
        waitFor(() -> "无需更新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("无需更新", ShadowToast.getTextOfLatestToast());

        MockWebServer newer = new MockWebServer();
        // The mock server answers only the request that comes next; its answer marks the update as
        // forced.
        newer.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"\",\"data\":{\"isUpdate\":true,"
                + "\"apkUrl\":\"http://127.0.0.1/ycc-6.0.8.apk\",\"forceUpdate\":true,\"updateDesc\":\"修复\",\"versionName\":\"6.0.8\"}}"));
        // From here on, every EasyHttp request in this test goes to the mock server.
        EasyHttp.getInstance().setBaseUrl(newer.url("/").toString());
        try {
            click(setting, R.id.layout_update);
            UpdateActivity update = next(UpdateActivity.class);
            assertTrue(text(update, R.id.tv_version).contains("6.0.8"));
            assertEquals("修复", text(update, R.id.tv_desc));
            // A forced update hides the cancel button.
            assertEquals(View.GONE, view(update, R.id.tv_cancel).getVisibility());
            update.onBackPressed();
            // A forced update also ignores the back key, so the screen stays open.
            assertFalse(update.isFinishing());
            click(update, R.id.tv_update);
            assertEquals("http://127.0.0.1/ycc-6.0.8.apk", nextIntent().getDataString());
        } finally {
            // Shutting down in finally frees the mock server even when an assert fails.
            newer.shutdown();
        }
    }

    @Test
    public void rateTheApp() {
        click(start(SettingActivity.class), R.id.layout_pingfen);
        assertEquals("market://details?id=com.jaltenia.user", nextIntent().getDataString());
    }

    @Test
    public void logout() {
        // The token is kept before logout so that the server can be asked with it afterwards.
        String token = Utils.getToken();
        click(start(SettingActivity.class), R.id.tv_loginOut);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent home = nextIntent();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Logout must restart MainActivity in a new task and leave the app logged out.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !Utils.checkLogin());
        Utils.setToken(token);
        // With the old token put back, the server refuses it, which shows the logout reached the
        // server and was not only local.
        assertEquals("error: 请先登录", post("Index/getUserInfo"));
        // Leaves the app logged out again, as the logout did.
        Utils.setToken("");
    }
}
