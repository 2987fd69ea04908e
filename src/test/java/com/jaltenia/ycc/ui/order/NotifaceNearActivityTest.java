/*
 * Tests the live-order screen, NotifaceNearActivity, against the server that AccountKit reaches.
 * order() runs before each test: it sets up AccountKit, registers the push sounds, creates a user
 * and places an order whose id every helper then uses. A test opens the screen with open(), which
 * waits for the title that matches the order's state. A test changes that state through SERVER
 * (accept, advance), through post or through a fake push. It then checks the requests the screen
 * sent (SENT), the order's state on the server (state()) and the activity the screen starts next
 * (next()).
 */
package com.jaltenia.ycc.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.galrito.event.EventFilterBean;
import com.google.gson.Gson;
import com.jaltenia.user.R;
import com.jaltenia.ycc.AccountKit;
import com.jaltenia.ycc.OrderKit;
import com.jaltenia.ycc.bean.OrderDatialBean;
import com.jaltenia.ycc.bean.OrderOneBean;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.jaltenia.ycc.AccountKit.SERVER;
import static com.jaltenia.ycc.AccountKit.SENT;
import static com.jaltenia.ycc.AccountKit.newUser;
import static com.jaltenia.ycc.AccountKit.post;
import static com.jaltenia.ycc.AccountKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The live-order screen against the API server stand-in: each test places a
 * cash order (临沂站 → A, 小面包车, 30 元) for a fresh user and plays the driver's side through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifaceNearActivityTest {
    /**
     * The activity under test, set only by open(); text, overlays, push and menu read it, so a
     * test must call open() first.
     */
    private NotifaceNearActivity live;
    /**
     * Set by place() in order(); it is sent and compared everywhere as the string "" + id.
     */
    private int id;

    @Before
    public void order() {
        AccountKit.use();
        sounds();
        newUser();
        // The coordinate pair is longitude then latitude, the same order as start_longlat in
        // place().
        id = place("A,A路1号 张三 13700000000", "118.37,35.05");
    }

    /** A cash order from 临沂站 by 小面包车, as the confirm screen places it; returns its id. */
    static int place(String ends, String endLonLats) {
        // Placing an order takes two steps: step 1 creates the order from the addresses,
        // coordinates and p_id, and its JSON answer carries the new id; step 2 confirms that id
        // with paytype 1.
        String quote = post("Order/placeOrder", "step", "1", "start_address", "临沂站,临沂站路1号",
                "end_address", ends, "use_time", "", "p_id", "1",
                "start_longlat", "118.35,35.05", "end_longlat", endLonLats, "region", "临沂");
        // The quote is parsed only for the order id; nothing else in it is checked.
        int id = new Gson().fromJson(quote, OrderOneBean.class).getOrderinfo().getId();
        // The answer to step 2 is ignored, so a refused confirmation shows up only later, when the
        // screen loads the order.
        post("Order/placeOrder", "step", "2", "id", "" + id, "paytype", "1");
        return id;
    }

    @After
    public void close() {
        AccountKit.closeAll();
    }

    private void open(String title) {
        // The id goes in as a String extra, not an int, and next() expects outgoing intents to
        // carry it the same way.
        live = AccountKit.start(NotifaceNearActivity.class, new Intent().putExtra("id", "" + id));
        // The title reaches the expected text only after the screen has loaded the order, so the
        // test waits before it asserts; assertEquals then reports the actual title if they differ.
        waitFor(() -> title.contentEquals(text(R.id.top_news_title)));
        assertEquals(title, text(R.id.top_news_title));
    }

    private String text(int id) {
        // A missing id gives null and a NullPointerException here, and a view that is not a
        // TextView throws ClassCastException.
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    /** Markers or lines on the map stand-in (it keeps them in a private list). */
    private long overlays(Class<?> type) {
        try {
            // getDeclaredField needs the exact private name; if the field is renamed it throws
            // NoSuchFieldException, which is rethrown below as an AssertionError.
            Field f = AMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            // The count covers only instances of the given type, so Marker.class counts markers
            // and leaves out lines and circles.
            return ((List<?>) f.get(live.getaMap())).stream().filter(type::isInstance).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** 王师傅 has taken the order: the screen shows his card once Order/getDriverInfo has answered. */
    private void accepted() {
        // The server must accept the order before the screen opens, so that the first load already
        // shows the accepted title.
        SERVER.accept(id, "13900000001");
        open("司机已接单");
        driverShown();
    }

    private void driverShown() {
        // The driver's card fills after the title has changed, so the name needs a wait of its
        // own.
        waitFor(() -> text(R.id.tv_driver_name).length() > 0);
        assertEquals("王师傅", text(R.id.tv_driver_name));
    }

    /** The sounds of the push types, known to the media player stand-in so that they play. */
    static void sounds() {
        for (int raw : new int[]{R.raw.sucess, R.raw.quxiao, R.raw.beizhu}) {
            Uri uri = Uri.parse("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw);
            // Media info is keyed on the data source made from this context and URI; here it
            // describes a 250 ms clip that prepares with no delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                    new ShadowMediaPlayer.MediaInfo(250, 0));
        }
    }

    private void push(String type) {
        UMessage msg = new UMessage();
        msg.extra.put("order_id", "" + id);
        msg.extra.put("push_type", type);
        // The message goes straight to the handler registered with PushAgent, so the screen reacts
        // as it would to a custom message that has arrived, with push_type choosing the reaction.
        PushAgent.getInstance(live).getMessageHandler().dealWithCustomMessage(RuntimeEnvironment.getApplication(), msg);
    }

    private Intent next(Class<?> screen) {
        Intent intent = AccountKit.nextIntent();
        // Besides the target class, it checks that the started screen gets the same order id as a
        // String extra.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("" + id, intent.getStringExtra("id"));
        return intent;
    }

    private String state() {
        // The state is read from the server, not from the screen, so it shows what the screen's
        // requests really changed.
        return new Gson().fromJson(post("Order/orderInfo", "id", "" + id),
                OrderDatialBean.class).getOrderInfo().getState();
    }

    /** Picks an entry of the title bar's ⋮ menu. */
    private void menu(int which) {
        live.findViewById(R.id.top_iv_right).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Both the position and the row id are set to which; the tests use 0 to change the driver
        // and 1 to cancel.
        list.getListView().performItemClick(null, which, which);
        waitFor(() -> true);
    }

    @Test
    public void waitingShowsRouteTimerAndNearbyCars() {
        open("发送附近所有司机");
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_wait).getVisibility());
        RecyclerView route = live.findViewById(R.id.recyclerview);
        // The route list has two entries, the start and the one end given in order().
        assertEquals(2, route.getAdapter().getItemCount());
        waitFor(() -> text(R.id.tv_wait_time).length() > 0);
        String first = text(R.id.tv_wait_time);
        // The timer shows two-digit minutes and seconds, such as 00分05秒.
        assertTrue(first, first.matches("\\d\\d分\\d\\d秒"));
        // Waits for at least one tick, which shows the timer is running and not just drawn once.
        waitFor(() -> !first.equals(text(R.id.tv_wait_time)));
        assertFalse(first.equals(text(R.id.tv_wait_time)));
        assertEquals(11, overlays(Marker.class));
    }

    @Test
    public void rePushReachesTheServer() {
        open("发送附近所有司机");
        live.findViewById(R.id.top_right).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        // The same popup opened by top_right offers both re-push (tv_cuidan) and cancel
        // (tv_cancel).
        pop.findViewById(R.id.tv_cuidan).performClick();
        waitFor(() -> !pop.isShowing());
        assertEquals("已重新推送给附近司机", ShadowToast.getTextOfLatestToast());
        // SENT maps a request's name to the parameters it was sent with.
        assertEquals("" + id, SENT.get("pushAgain").get("id"));
    }

    @Test
    public void cancelBeforeAcceptance() {
        open("发送附近所有司机");
        live.findViewById(R.id.top_right).performClick();
        // While the order waits for a driver, cancelling needs no confirmation, unlike
        // cancelAfterAcceptance.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        waitFor(live::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", state());
        next(CancelOrderActivity.class);
    }

    @Test
    public void cancelAfterAcceptance() {
        accepted();
        // Entry 1 opens a confirmation dialog, and the next line presses its positive button.
        menu(1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(live::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", state());
        next(CancelOrderActivity.class);
    }

    @Test
    public void changeOfDriverWaitsAgain() {
        accepted();
        // Entry 0 asks for another driver, and the screen falls back to the waiting layout and
        // title.
        menu(0);
        waitFor(() -> "发送附近所有司机".contentEquals(text(R.id.top_news_title)));
        assertEquals("" + id, SENT.get("changeDriver").get("id"));
        assertEquals("等待司机接单", state());
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_wait).getVisibility());
        // Once changeDriver has run, the order can be accepted again; with no phone given, the
        // answer names a different driver from the first one.
        assertTrue(SERVER.accept(id, null).startsWith("李师傅"));
    }

    @Test
    public void followShowsRouteAndDriverWhoCanBeCalled() {
        accepted();
        // The middle four digits are masked: 13900000001 shows as 139****0001.
        assertEquals("139****0001", text(R.id.tv_driver_phone));
        OrderKit.picture(live.findViewById(R.id.iv_driver)); // head_wang.png, cut round
        assertEquals(View.GONE, live.findViewById(R.id.layout_wait).getVisibility());
        // The route line is drawn only after the route has been found, so the test waits for it
        // before counting.
        waitFor(() -> overlays(Polyline.class) == 1);
        assertEquals(1, overlays(Polyline.class));
        assertEquals(2, overlays(Marker.class));
        live.findViewById(R.id.tv_call_phone).performClick();
        Intent dial = AccountKit.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialing uses the full number, not the masked one on the card.
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void tipReachesTheServerAndShowsInThePrice() {
        open("发送附近所有司机");
        live.findViewById(R.id.layout_addMoney).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.tag_flow_layout)).getChildAt(0).performClick();
        assertEquals("5", ((TextView) sheet.findViewById(R.id.et_money)).getText().toString());
        waitFor(() -> true);
        sheet.findViewById(R.id.tv_confirm).performClick();
        // WeChat is absent under Robolectric, so the app shows this toast, but the gratuity
        // request has already reached the server.
        waitFor(() -> "微信未安装，请下载安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信未安装，请下载安装", ShadowToast.getTextOfLatestToast());
        assertEquals("5", SENT.get("gratuity").get("amount"));
        assertEquals("" + id, SENT.get("gratuity").get("order_id"));
        // Posts the event that a WeChat pay callback sends with ERR_OK; in answer the screen
        // closes the sheet and lists the tip among the prices.
        EventBus.getDefault().post(new EventFilterBean("WEIXIN_PAY", BaseResp.ErrCode.ERR_OK));
        View prices = live.findViewById(R.id.nest_full_list);
        waitFor(() -> AccountKit.withText(prices, "小费(未支付)") != null);
        // The label and its amount share a row, so the test goes up to the label's parent and
        // reads that row's tv_price.
        assertEquals("5", ((TextView) ((View) AccountKit.withText(prices, "小费(未支付)").getParent())
                .findViewById(R.id.tv_price)).getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void pushesReloadTheOrder() {
        open("发送附近所有司机");
        SERVER.accept(id, "13900000001");
        // Push type 1 makes the screen reload the order and show the accepted driver.
        push("1");
        waitFor(() -> "司机已接单".contentEquals(text(R.id.top_news_title)));
        driverShown();
        // Moves the order one step on, and push type 3 shows the arrived title.
        SERVER.advance(id);
        push("3");
        waitFor(() -> "司机已到达".contentEquals(text(R.id.top_news_title)));
        assertEquals("司机已到达", text(R.id.top_news_title));
        post("Order/cancelOrder", "id", "" + id);
        // Clears the earlier request so that the final assert sees only requests sent after the
        // cancel push.
        SENT.remove("getDriverInfo");
        push("2");
        waitFor(live::isFinishing);
        // getIntExtra defaults to 0, so a missing tab extra fails this check as well.
        assertEquals(2, next(CancelOrderActivity.class).getIntExtra("tab", 0));
        // a closed order asks no more for the route's driver
        assertFalse(SENT.containsKey("getDriverInfo"));
    }
}
