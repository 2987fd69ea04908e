/*
 * Walks through each login path through the AccountKit helpers, ending with assertHome as the
 * shared check. Each test clears the token first, so it always starts logged out. Each test
 * instance also takes a distinct phone number from a static counter, so accounts created by one
 * test do not affect another. One-tap login is enabled by setting ycc.sim to a carrier prefix plus
 * the phone, and tearDown clears it. WeChat login is simulated by starting WXEntryActivity with a
 * response intent built the way WeChat sends it.
 */
package com.jaltenia.ycc.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.jaltenia.user.R;
import com.jaltenia.user.wxapi.WXEntryActivity;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.ui.user.WxBindPhoneActivity;
import com.jaltenia.ycc.ui.webview.WebviewActivity;
import com.jaltenia.ycc.util.Utils;
import com.mob.secverify.login.impl.cucc.CuccOAuthProxyActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.jaltenia.ycc.AccountKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every way to log in (one-tap, password, SMS code, WeChat) and the login gate: each way stores
 * the session and opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit creates one instance per test, so each test takes the next counter value. The first
     * phone is "13500001009", the next "13500001019", and so on.
     */
    private static int nextPhone = 100;
    private final String phone = "1350000" + (nextPhone++) + "9";

    @Before
    public void setUp() {
        use();
        // An empty token makes every test begin logged out.
        Utils.setToken("");
    }

    @After
    public void tearDown() {
        closeAll();
        System.clearProperty("ycc.sim");
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // Tapping the top-left control on home while logged out must start the SMS-code login
        // screen.
        click(start(MainActivity.class), R.id.top_left);
        assertEquals(CodeLoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void oneTapLoginOnAMobileSim() {
        // The "cmcc:" prefix selects one carrier's auth page. The next test uses "cucc:" and
        // expects a different page class.
        System.setProperty("ycc.sim", "cmcc:" + phone);
        CodeLoginActivity login = start(CodeLoginActivity.class);
        LoginAuthActivity page = next(LoginAuthActivity.class);
        click(withText(page.getWindow().getDecorView(), "本机号码一键登录"));
        assertHome(login, phone);
        // The carrier's auth page finishes once the login succeeds.
        assertTrue(page.isFinishing());
    }

    @Test
    public void oneTapLoginOnAUnicomSim() {
        System.setProperty("ycc.sim", "cucc:" + phone);
        CodeLoginActivity login = start(CodeLoginActivity.class);
        CuccOAuthProxyActivity page = next(CuccOAuthProxyActivity.class);
        click(withText(page.getWindow().getDecorView(), "本机号码一键登录"));
        assertHome(login, phone);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutSimOneTapIsRefused() {
        // ycc.sim is not set here, so one-tap login is refused with a toast.
        click(start(CodeLoginActivity.class), R.id.phone_login);
        assertEquals("您的手机暂不支持一键登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Uses a fixed account number, so only the password decides whether the login succeeds.
     */
    private LoginActivity passwordLogin(String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phoneEditText, "13800000001");
        type(login, R.id.sign_et, password);
        click(login, R.id.loginTv);
        return login;
    }

    @Test
    public void passwordLogin() {
        assertHome(passwordLogin("123456"), "13800000001");
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        LoginActivity login = passwordLogin("000000");
        // The refusal toast arrives asynchronously, so the test waits for it before asserting.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Both must be false: no login is stored and the password screen is still open.
        assertFalse(Utils.checkLogin() || login.isFinishing());
    }

    @Test
    public void smsCodeLogin() {
        CodeLoginActivity login = start(CodeLoginActivity.class);
        type(login, R.id.phoneEditText, phone);
        click(login, R.id.loginTv);
        VerificationCodeInputActivity input = next(VerificationCodeInputActivity.class);
        assertEquals(phone, text(input, R.id.tv_phone));
        // Types a code that is certain to be wrong: "1111" when the right code is "0000",
        // otherwise "0000".
        typeCode(input, R.id.ver_iput, "0000".equals(code(phone)) ? "1111" : "0000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code, the cell at index 3 is empty, which shows the typed code was
        // cleared.
        assertEquals("", ((TextView) ((ViewGroup) view(input, R.id.ver_iput)).getChildAt(3)).getText().toString());
        typeCode(input, R.id.ver_iput, code(phone));
        assertHome(input, phone);
    }

    @Test
    public void wechatLoginBindsAPhoneFirstThenLogsStraightIn() {
        CodeLoginActivity login = start(CodeLoginActivity.class);
        // The first answer for this code has no phone bound yet, so the bind-phone screen opens.
        wechatAnswers("wx-" + phone);
        WxBindPhoneActivity bind = next(WxBindPhoneActivity.class);
        type(bind, R.id.phoneEditText, phone);
        click(bind, R.id.get_phone);
        type(bind, R.id.sign_et, code(phone));
        click(bind, R.id.loginTv);
        assertHome(bind, phone);

        // Clears the session and answers again with the same code. The account is now bound, so
        // home opens straight from the login screen.
        Utils.setToken("");
        Utils.setUserPhone("");
        wechatAnswers("wx-" + phone);
        assertHome(login, phone);
    }

    /** WeChat's answer to the SendAuth request, as WeChat delivers it. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        // Serialises the SendAuth response into a bundle and adds token, content, SDK version,
        // package and checksum extras. The checksum is computed from the same content, version and
        // package values, so changing any one of them means changing the checksum input as well.
        Intent intent = new Intent().putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, 0x28000000)
                .putExtra(ConstantsAPI.APP_PACKAGE, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME)
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME));
        // WXEntryActivity must finish as soon as it has handled the response.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    @Test
    public void agreementPage() {
        click(start(CodeLoginActivity.class), R.id.tv_xieyi);
        WebviewActivity web = next(WebviewActivity.class);
        assertEquals("用户协议", text(web, R.id.top_news_title));
        // The WebView is the first child of the content container rather than a view with its own
        // id.
        WebView view = (WebView) ((ViewGroup) view(web, R.id.webviewContent)).getChildAt(0);
        // The agreement text is loaded as inline data with a base URL, and it must contain "本协议".
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("本协议"));
    }
}
