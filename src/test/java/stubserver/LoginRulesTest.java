package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

/** Token checks, password, SMS-code, one-tap and WeChat logins, password change and logout. */
public class LoginRulesTest extends ServerTestBase {

    @Test
    public void callsNeedTheAppSignAndLoggedInCallsAKnownToken() throws Exception {
        Map<String, String> unsigned = new LinkedHashMap<>();
        unsigned.put("region", "临沂");
        assertEquals("签名错误", send("Homepage/carList", unsigned).get("msg").getAsString());
        assertEquals("签名错误", refused("Homepage/carList", "region", "临沂", "sign", "0"));
        assertEquals("请先登录", refused("Index/getUserInfo"));
        token = "nosuchtoken";
        assertEquals("请先登录", refused("Account/myWallet"));
        token = null;
        assertEquals("该手机号未注册", refused("Login/psdLogin", "mphone", "13800000009", "password", "123456"));
        assertEquals("密码错误", refused("Login/psdLogin", "mphone", "13800000001", "password", "654321"));
        login();
        assertEquals("88.50", ok("Account/myWallet").getAsJsonObject().get("balance").getAsString());
        ok("Index/loginOut");
        assertEquals("请先登录", refused("Account/myWallet"));
    }

    @Test
    public void smsCodeLoginRegistersOnceAndCodesAreSingleUse() throws Exception {
        assertEquals("手机号有误", refused("Login/getCode", "mphone", "12345"));
        ok("Login/getCode", "mphone", "13700000001");
        String code = server.lastCode("13700000001");
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals("验证码错误", refused("Login/codeLogin", "mphone", "13700000001", "code", wrong));
        JsonObject user = ok("Login/codeLogin", "mphone", "13700000001", "code", code).getAsJsonObject();
        assertEquals("验证码错误", refused("Login/codeLogin", "mphone", "13700000001", "code", code));
        token = user.get("token").getAsString();
        assertEquals("13700000001", ok("Index/getUserInfo").getAsJsonObject().getAsJsonObject("userinfo")
                .get("mphone").getAsString());
    }

    @Test
    public void passwordChangeNeedsTheCodeFirst() throws Exception {
        login();
        assertEquals("请先验证手机号", refused("Index/updatePsd", "password", "abcdef"));
        ok("Index/getCode");
        ok("Index/checkCode", "code", server.lastCode("13800000001"));
        assertEquals("密码长度应为6-20位", refused("Index/updatePsd", "password", "abc"));
        ok("Index/updatePsd", "password", "abcdef");
        assertEquals("请先验证手机号", refused("Index/updatePsd", "password", "ghijkl"));
        assertEquals("密码错误", refused("Login/psdLogin", "mphone", "13800000001", "password", "123456"));
        ok("Login/psdLogin", "mphone", "13800000001", "password", "abcdef");
    }

    @Test
    public void oneTapAndWechatLoginsReachTheSameAccount() throws Exception {
        assertEquals("一键登录校验失败", refused("Login/Miao", "mtoken", "13800000001", "opToken", "x", "operator", "CMCC"));
        JsonObject miao = ok("Login/Miao", "mtoken", "onetap-13800000001", "opToken", "x", "operator", "CMCC")
                .getAsJsonObject().getAsJsonObject("userinfo");
        assertEquals(1, miao.get("id").getAsInt());

        JsonObject wx = ok("Login/wxLogin", "code", "wx-auth-1").getAsJsonObject();
        assertEquals("", wx.get("token").getAsString());
        assertEquals(0, wx.getAsJsonObject("userinfo").get("type").getAsInt()); // no phone bound yet
        String wxId = wx.getAsJsonObject("userinfo").get("id").getAsString();
        ok("Login/wxCode", "mphone", "13800000001", "id", wxId);
        JsonObject bound = ok("Login/checkWXcd", "code", server.lastCode("13800000001"), "mphone", "13800000001",
                "id", wxId).getAsJsonObject();
        assertEquals(1, bound.getAsJsonObject("userinfo").get("id").getAsInt()); // joined the phone's account
        JsonObject again = ok("Login/wxLogin", "code", "wx-auth-1").getAsJsonObject();
        assertEquals(1, again.getAsJsonObject("userinfo").get("type").getAsInt());
        assertTrue(again.get("token").getAsString().length() > 0);
    }

    @Test
    public void updateIsOfferedOnlyForOlderVersions() throws Exception {
        assertEquals("已是最新版本", refused("Init/init", "versionCode", "7", "versionName", "6.0.7"));
        assertTrue(ok("Init/init", "versionCode", "6", "versionName", "6.0.6").getAsJsonObject()
                .get("isUpdate").getAsBoolean());
    }
}
