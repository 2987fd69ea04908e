package com.jaltenia.ycc.net;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galrito.base.BaseActivity;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.HomeCarBean;
import com.jaltenia.ycc.bean.MyOrderListItemBean;
import com.jaltenia.ycc.ui.update.UpdateUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three callback kinds on a real BaseActivity screen, against a MockWebServer: the envelope
 * rules, the loading/error/dialog/toast paths, retries of dropped connections and the lifecycle.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallBackTest {

    public static class Host extends BaseActivity {
        int retries;

        @Override
        protected int getLayoutId() {
            return R.layout.include_top;
        }

        @Override
        protected void processLogic() {
        }

        @Override
        public void onRetryLoad() {
            retries++;
        }
    }

    private MockWebServer server;
    private ActivityController<Host> controller;
    private Host host;

    @Before
    public void setUp() throws IOException {
        server = new MockWebServer();
        server.start();
        EasyHttp.getInstance().setBaseUrl(server.url("/api/").toString());
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    @Test
    public void viewCallBackShowsLoadingThenDataAndARefusalAsRetryableError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":7,\"discount_price\":\"12.50\"}]}"));
        final List<List<MyOrderListItemBean>> got = new ArrayList<>();
        EasyHttp.post("Order/myOrderList").params("tab", "0").execute(new HttpViewCallBack<List<MyOrderListItemBean>>(host) {
            @Override
            public void onSuccess(List<MyOrderListItemBean> list) {
                got.add(list);
            }
        });
        assertTrue(shown(com.galrito.base.R.id.status_loading_msg));
        await(() -> !got.isEmpty());
        assertEquals(7, got.get(0).get(0).getId());
        assertEquals("12.50", got.get(0).get(0).getDiscount_price());
        assertFalse(shown(com.galrito.base.R.id.status_loading_msg));
        assertEquals("/api/Order/myOrderList", server.takeRequest().getPath());

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"该城市暂未开通\"}"));
        final List<ApiException> errors = new ArrayList<>();
        EasyHttp.post("Homepage/carList").params("region", "北京").execute(new HttpViewCallBack<HomeCarBean>(host) {
            @Override
            public void onSuccess(HomeCarBean bean) {
                got.add(null);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                errors.add(e);
            }
        });
        await(() -> !errors.isEmpty());
        assertEquals(0, errors.get(0).getCode());
        assertEquals(1, got.size());
        assertFalse(shown(com.galrito.base.R.id.status_loading_msg));
        assertEquals("该城市暂未开通", ((TextView) host.findViewById(com.galrito.base.R.id.status_error_msg)).getText().toString());
        host.findViewById(com.galrito.base.R.id.status_retry).performClick();
        assertEquals(1, host.retries);
        assertFalse(shown(com.galrito.base.R.id.status_error_msg));
    }

    @Test
    public void dialogCallBackClosesItsDialogAndToastsTheReason() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"优惠券已领完\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"已是最新版本\"}"));
        final List<String> got = new ArrayList<>();
        HttpDialogCallBack<String> callBack = new HttpDialogCallBack<String>(host) {
            @Override
            public void onSuccess(String s) {
                got.add(s);
            }
        };
        EasyHttp.post("Account/receiveCoupon").params("id", "3").execute(callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        await(() -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        EasyHttp.post("Account/receiveCoupon").params("id", "3").execute(callBack);
        await(() -> "HTTP 500".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The app's own override: a refused update check says "无需更新" and closes the dialog itself.
        new UpdateUtils(host).checkForDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(() -> "无需更新".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(got.isEmpty());
    }

    @Test
    public void stringCallBackGetsDataOrMsgAsTextAndOtherBodiesAsTheyAre() throws Exception {
        assertEquals("领取成功", answer("{\"code\":1,\"msg\":\"领取成功\"}"));
        assertEquals("<p>协议</p>", answer("{\"code\":1,\"msg\":\"ok\",\"data\":\"<p>协议</p>\"}"));
        assertEquals("{\"a\":1}", answer("{\"code\":1,\"msg\":\"ok\",\"data\":{\"a\":1}}"));
        // The remote switch's file: a bare 2 (no envelope) reaches the callback as it is.
        assertEquals("2", answer("2"));
        assertEquals("<html>x</html>", answer("<html>x</html>"));
        assertEquals("error 0 请先登录", answer("{\"code\":0,\"msg\":\"请先登录\",\"data\":\"x\"}"));
        // A bean callback cannot take a body that is not an envelope.
        final List<ApiException> errors = new ArrayList<>();
        server.enqueue(new MockResponse().setBody("2"));
        EasyHttp.post("Homepage/carList").execute(new BaseHttpCallBack<HomeCarBean>(host) {
            @Override
            public void onSuccess(HomeCarBean bean) {
            }

            @Override
            public void onError(ApiException e) {
                errors.add(e);
            }
        });
        await(() -> !errors.isEmpty());
        assertEquals(ApiException.PARSE, errors.get(0).getCode());
    }

    @Test
    public void droppedConnectionsAreRetriedThenShownAsError() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        assertEquals("ok", answer("{\"code\":1,\"msg\":\"ok\"}"));
        assertEquals(2, server.getRequestCount());

        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        }
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"too late\"}"));
        final List<String> got = new ArrayList<>();
        EasyHttp.post("Account/myWallet").execute(new HttpViewCallBack<String>(host) {
            @Override
            public void onSuccess(String s) {
                got.add(s);
            }
        });
        await(() -> shown(com.galrito.base.R.id.status_error_msg));
        assertEquals("网络连接失败", ((TextView) host.findViewById(com.galrito.base.R.id.status_error_msg)).getText().toString());
        assertTrue(shown(com.galrito.base.R.id.status_retry));
        assertEquals("1 try + the 3 retries App sets", 6, server.getRequestCount());
        assertTrue(got.isEmpty());
    }

    @Test
    public void aClosedScreenGetsNoAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":1,\"msg\":\"ok\"}").setHeadersDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        final List<String> calls = new ArrayList<>();
        EasyHttp.post("Order/pushAgain").execute(new HttpDialogCallBack<String>(host) {
            @Override
            public void onSuccess(String s) {
                calls.add(s);
            }

            @Override
            public void onError(ApiException e) {
                calls.add("error");
            }

            @Override
            public void onCompleted() {
                calls.add("completed");
            }
        });
        controller.pause().stop().destroy();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(calls.toString(), calls.isEmpty());
    }

    /** What a String callback gets for the body: the text, or "error CODE MSG". */
    private String answer(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        final List<String> got = new ArrayList<>();
        EasyHttp.post("Page/xieyi").execute(new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                got.add("error " + e.getCode() + " " + e.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                got.add(s);
            }
        });
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    private boolean shown(int id) {
        View v = host.findViewById(id);
        return v != null && v.isShown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
