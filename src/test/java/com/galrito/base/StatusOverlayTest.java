package com.galrito.base;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.utils.SizeUtils;
import com.jaltenia.user.R;
import com.jaltenia.ycc.ui.order.MyOrderListActivity;
import com.jaltenia.ycc.ui.order.RecordFragment;
import com.jaltenia.ycc.ui.order.RemarkActivity;
import com.jaltenia.ycc.ui.user.QuanListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loading/error overlay of screens and fragments: a refused load shows the error with a retry
 * under the top bar, and the retry loads the screen again.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusOverlayTest {
    private static final String REFUSED = "{\"code\":0,\"msg\":\"服务器繁忙\"}";
    private static MockWebServer server;
    private static volatile String body;
    private static String oldUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        oldUrl = System.getProperty("ycc.baseUrl");
        // Read by App.onCreate, which runs after this for every test.
        System.setProperty("ycc.baseUrl", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
        if (oldUrl != null) {
            System.setProperty("ycc.baseUrl", oldUrl);
        } else {
            System.clearProperty("ycc.baseUrl");
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void screenErrorRetryReloadsList() throws Exception {
        body = REFUSED;
        final QuanListActivity activity = Robolectric.buildActivity(QuanListActivity.class).setup().get();
        final View decor = activity.getWindow().getDecorView();
        waitFor(() -> shown(decor, R.id.status_error_msg));
        assertEquals("我的优惠券", ((TextView) activity.findViewById(R.id.top_news_title)).getText().toString());
        TextView msg = activity.findViewById(R.id.status_error_msg);
        assertEquals("服务器繁忙", msg.getText().toString());
        View overlay = (View) msg.getParent().getParent();
        assertEquals(SizeUtils.dp2px(45), ((ViewGroup.MarginLayoutParams) overlay.getLayoutParams()).topMargin);

        body = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"couponList\":[{\"id\":5,\"name\":\"新人券\",\"cartype\":\"小面包车\","
                + "\"start_time\":\"2024-01-01\",\"end_time\":\"2030-01-01\",\"type\":0,\"amount\":\"10\",\"status\":3}]}}";
        activity.findViewById(R.id.status_retry).performClick();
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(shown(decor, R.id.status_error_msg));
        assertEquals("新人券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void fragmentErrorRetryReloadsOrders() throws Exception {
        body = REFUSED;
        final MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        waitFor(() -> firstPage(activity) != null && shown(firstPage(activity).rootView, R.id.status_error_msg));
        final BaseFmt page = firstPage(activity);
        View overlay = (View) page.rootView.findViewById(R.id.status_retry).getParent().getParent();
        // Inside the fragment's own frame, with no top-bar margin.
        assertEquals(page.rootView, overlay.getParent());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) overlay.getLayoutParams()).topMargin);

        body = "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":7,\"creat_time\":1700000000,\"discount_price\":\"88\","
                + "\"start_address\":[[\"仓库\",\"北街1号\"]],\"end_address\":[[\"途经点\",\"中街2号\"],[\"门店\",\"南街3号\"]]}]}";
        page.rootView.findViewById(R.id.status_retry).performClick();
        final RecyclerView list = page.rootView.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(shown(page.rootView, R.id.status_error_msg));
        View row = list.getChildAt(0);
        assertEquals("¥88", ((TextView) row.findViewById(R.id.price)).getText().toString());
        // The waypoint goes into the nested list, the last stop into the end block.
        ViewGroup nested = row.findViewById(R.id.nest_full_list);
        assertEquals(1, nested.getChildCount());
        assertEquals("途经点", ((TextView) nested.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }

    private static BaseFmt firstPage(MyOrderListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RecordFragment && fragment.getArguments().getInt("type") == 0) {
                return (BaseFmt) fragment;
            }
        }
        return null;
    }

    @Test
    public void errorWithoutRetryAndLoadingDialog() throws Exception {
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        activity.onLoadByView();
        assertTrue(shown(decor, R.id.status_loading_msg));
        activity.onReLoadErrorShow(new ErrorMsgBean("无法重试", 0, false));
        assertFalse(shown(decor, R.id.status_loading_msg));
        assertTrue(shown(decor, R.id.status_error_msg));
        assertFalse(shown(decor, R.id.status_retry));
        activity.onSuccess();
        assertNull(decor.findViewById(R.id.status_error_msg));

        activity.onLoadByDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.onSuccess();
        assertFalse(dialog.isShowing());
        // The top bar's back arrow closes the screen.
        activity.findViewById(R.id.top_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
