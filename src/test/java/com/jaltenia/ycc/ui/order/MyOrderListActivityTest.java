/*
 * Before each test, creates a new user with three orders through NotifaceNearActivityTest.place.
 * One order is accepted and advanced six steps on SERVER, one is cancelled through the API, and
 * one is left waiting. It then opens the order list and waits until tabs 0, 1 and 2 each show
 * exactly one order. The helpers reach into the ViewPager's fragments to read each tab's
 * RecyclerView and count only rows with a price view, so an empty-list placeholder is not counted.
 * The tests check row contents, the screen each row opens, retry after a refused load, a finished
 * order's details, and reloading on a push.
 */
package com.jaltenia.ycc.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltenia.user.R;
import com.jaltenia.ycc.AccountKit;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.jaltenia.ycc.util.Utils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.jaltenia.ycc.AccountKit.SERVER;
import static com.jaltenia.ycc.AccountKit.newUser;
import static com.jaltenia.ycc.AccountKit.post;
import static com.jaltenia.ycc.AccountKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order list, a finished order's details and the lists' reload on a push: a fresh user with one order in progress, one finished by
 * 王师傅 and one cancelled; the order list shows each in its tab and opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {
    /** Separator of drop-off points (MainActivity.getPrice). */
    private static final String SEP = "yunchaochao";
    /**
     * One test replaces this screen with a new one opened without a token.
     */
    private MyOrderListActivity screen;
    /**
     * Server ids of the three orders, as returned by place.
     */
    private int waiting, finished, cancelled;

    private static int place(String end) {
        // Builds two drop-off points joined by SEP, the fixed B point first, with their
        // coordinates joined the same way. For example, end "W" gives "B,B路2号" + SEP + "W,W路1号".
        return NotifaceNearActivityTest.place("B,B路2号" + SEP + end + "," + end + "路1号", "118.36,35.05" + SEP + "118.37,35.05");
    }

    @Before
    public void orders() {
        AccountKit.use();
        NotifaceNearActivityTest.sounds();
        newUser();
        finished = place("F");
        // The order is accepted by a driver, then advanced six times so it ends up on the finished
        // tab.
        SERVER.accept(finished, "13900000001");
        for (int i = 0; i < 6; i++) SERVER.advance(finished);
        cancelled = place("C");
        post("Order/cancelOrder", "id", "" + cancelled);
        waiting = place("W");
        screen = AccountKit.start(MyOrderListActivity.class);
        // Setup waits until all three tabs have loaded their single order.
        waitFor(() -> orders(0) == 1 && orders(1) == 1 && orders(2) == 1);
    }

    @After
    public void close() {
        AccountKit.closeAll();
    }

    private View page(int tab) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private RecyclerView rows(int tab) {
        return page(tab).findViewById(R.id.recyclerview);
    }

    /** Order rows shown on a tab (an empty list shows one row without a price). */
    private int orders(int tab) {
        int n = 0;
        for (int i = 0; i < rows(tab).getChildCount(); i++) {
            // Placeholder rows have no price view, so they are skipped.
            if (rows(tab).getChildAt(i).findViewById(R.id.price) != null) n++;
        }
        return n;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private Intent open(int tab, Class<?> target, int id) {
        rows(tab).getChildAt(0).performClick();
        Intent intent = AccountKit.nextIntent();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // The order id travels as a string extra.
        assertEquals("" + id, intent.getStringExtra("id"));
        return intent;
    }

    @Test
    public void ordersShowPerTabAndOpenTheirScreen() {
        View row = rows(0).getChildAt(0);
        // List times show year, month, day, hour and minute, e.g. "2024-01-02 09:05".
        assertTrue(text(row, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("¥30", text(row, R.id.price));
        // The start shows the station name, the end shows the last drop-off W, and the middle
        // point B appears in the nested list.
        assertEquals("临沂站", text(row.findViewById(R.id.start), R.id.tv_title));
        assertEquals("W", text(row.findViewById(R.id.end), R.id.tv_title));
        assertEquals("B", text(row.findViewById(R.id.nest_full_list), R.id.tv_title));
        assertEquals("F", text(rows(1).getChildAt(0).findViewById(R.id.end), R.id.tv_title));
        open(0, NotifaceNearActivity.class, waiting);
        // A cancelled order opens its detail screen with tab extra 2.
        assertEquals(2, open(2, CancelOrderActivity.class, cancelled).getIntExtra("tab", 0));
    }

    @Test
    public void aRefusedListLoadsAgainOnRetry() {
        String token = Utils.getToken();
        // An empty token makes the list request fail, so the tab shows a retry view.
        Utils.setToken("");
        screen = AccountKit.start(MyOrderListActivity.class);
        waitFor(() -> page(0).findViewById(R.id.status_retry) != null);
        // The token must be restored before retry is tapped, or the reload fails again.
        Utils.setToken(token);
        page(0).findViewById(R.id.status_retry).performClick();
        waitFor(() -> orders(0) == 1);
        assertEquals(1, orders(0));
    }

    @Test
    public void finishedOrderDetails() {
        CancelOrderActivity detail = AccountKit.start(CancelOrderActivity.class, open(1, CancelOrderActivity.class, finished));
        // Driver details load asynchronously, so the test waits for the phone field to fill.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_driver_phone).length() > 0);
        View root = detail.getWindow().getDecorView();
        assertEquals("已完成", text(root, R.id.top_news_title));
        assertEquals("王师傅", text(root, R.id.tv_driver_name));
        // The driver's phone is shown masked, keeping only the first three and last four digits.
        assertEquals("139****0001", text(root, R.id.tv_driver_phone));
        assertEquals("已支付", text(root, R.id.tv_state));
        // Three route points: the start, B and F.
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(text(root, R.id.tv_order_num).startsWith("订单号YCC"));
        detail.findViewById(R.id.tv_price_datails).performClick();
        Intent prices = AccountKit.nextIntent();
        assertEquals(PriceDatailsActivity.class.getName(), prices.getComponent().getClassName());
        assertEquals("" + finished, prices.getStringExtra("id"));
    }

    @Test
    public void pushRefreshesTheLists() {
        // Moves the waiting order through the same six steps, so the server now counts it as
        // finished.
        SERVER.accept(waiting, "13900000002");
        for (int i = 0; i < 6; i++) SERVER.advance(waiting);
        UMessage msg = new UMessage();
        msg.extra.put("order_id", "" + waiting);
        msg.extra.put("push_type", "1");
        // A custom push with the order id and push_type "1" is delivered through the push agent's
        // message handler. The lists must reload, leaving tab 0 empty and tab 1 with two orders, W
        // first.
        PushAgent.getInstance(screen).getMessageHandler().dealWithCustomMessage(RuntimeEnvironment.getApplication(), msg);
        waitFor(() -> orders(0) == 0 && orders(1) == 2);
        assertEquals(0, orders(0));
        assertEquals("W", text(rows(1).getChildAt(0).findViewById(R.id.end), R.id.tv_title));
    }
}
