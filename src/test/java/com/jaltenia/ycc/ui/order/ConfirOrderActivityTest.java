/*
 * Drives the order confirmation screen. start logs in a new user through OrderKit, optionally
 * claims a coupon, builds a ToOrderBean for a fixed route and waits until the quote "30" shows.
 * The confirm field is shared by every helper. open taps a control, checks which screen was
 * started and builds it from that intent. back replays the finished screen's result code and data
 * into confirm, which models an activity-for-result round trip by hand. place drives the pay sheet
 * and returns the form recorded under "placeOrder" in OrderKit.SENT, which tests read to check
 * what was sent.
 */
package com.jaltenia.ycc.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.event.EventFilterBean;
import com.galrito.recyclerView.RecyclerAdapter;
import com.galrito.recyclerView.RecyclerViewHolder;
import com.jaltenia.user.R;
import com.jaltenia.ycc.OrderKit;
import com.jaltenia.ycc.TestServer;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.ToOrderBean;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.jaltenia.ycc.OrderKit.SENT;
import static com.jaltenia.ycc.OrderKit.click;
import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order confirmation screen against the API server stand-in: a 1.8 km route in 临沂 with 小面包车 quotes 30 元;
 * every test has its own new user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirOrderActivityTest {
    private ConfirOrderActivity confirm;

    @BeforeClass
    public static void server() {
        // Starts once for the whole class, since every test logs in its own user.
        TestServer.start();
    }

    /** Logs in (a coupon first if given) and opens the screen as home does; returns the phone. */
    private String start(String... coupon) {
        String phone = OrderKit.login();
        // The coupon is claimed before the screen opens, so the pay sheet's coupon list can
        // include it.
        if (coupon.length > 0) OrderKit.post("Account/receiveCoupon", "id", coupon[0]);
        ToOrderBean bean = new ToOrderBean();
        bean.setStat_address("P,P路1号");
        bean.setEnd_address("A,A路1号");
        bean.setUse_time("");
        bean.setP_id("1");
        // Positions are "longitude,latitude". Both ends share latitude 35.05 and differ by 0.02 in
        // longitude.
        bean.setStart_longlat("118.35,35.05");
        bean.setEnd_longlat("118.37,35.05");
        bean.setRegion("临沂");
        confirm = Robolectric.buildActivity(ConfirOrderActivity.class, new Intent().putExtra("data", bean)).setup().get();
        // start blocks until the quote has arrived, so every test begins with the price shown.
        waitFor(() -> "30".equals(text(R.id.tv_discount_price)));
        return phone;
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    private void idleDialogs() {
        // Waits until the most recently created dialog is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the pay sheet, pays cash or by WeChat; returns the form of Order/placeOrder step 2. */
    private Map<String, String> place(boolean cash) {
        click(confirm.findViewById(R.id.tv_next));
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (cash) {
            // Cash is chosen first, and the test waits for the latest dialog to close before
            // tapping the sheet's own next.
            click(sheet.findViewById(R.id.xianjin_apply));
            idleDialogs();
        }
        click(sheet.findViewById(R.id.tv_next));
        // The sheet closing marks the end of the order request. Only then is the recorded form
        // read.
        waitFor(() -> !sheet.isShowing());
        return SENT.get("placeOrder");
    }

    /** Opens a screen for result from a tap, lets the test fill it, and hands its result back. */
    private <T extends Activity> T open(int id, Class<T> screen) {
        click(confirm.findViewById(id));
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        // Fails if the tap started any screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void back(Activity screen) {
        // The screen must already have finished. Its result code and data are delivered to confirm
        // as if the screen had returned them.
        assertTrue(screen.isFinishing());
        shadowOf(confirm).receiveResult(new Intent(confirm, screen.getClass()),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void quoteShowsPricePhoneTimeAndBreakdown() {
        assertEquals(start(), text(R.id.tv_phone));
        // Pickup time is shown as two-digit month, day, hour and minute, e.g. "07月03日 09:05".
        assertTrue(text(R.id.tv_time).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
        // With no coupon applied, the discount row stays hidden.
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_youhui).getVisibility());
        PriceDatailsActivity details = open(R.id.tv_price_datails, PriceDatailsActivity.class);
        RecyclerView rows = details.findViewById(R.id.recyclerview);
        // A single-point route yields one row in the price breakdown.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void oneRiderChoiceIsSent() {
        start();
        ViewGroup tags = confirm.findViewById(R.id.tag_flow_layout);
        click(tags.getChildAt(0));
        // Tapping the second tag unchecks the first, so only one rider choice is held. The second
        // tag is sent as "2".
        click(tags.getChildAt(1));
        assertFalse(((Checkable) tags.getChildAt(0)).isChecked());
        assertEquals("2", place(true).get("car_following"));
    }

    @Test
    public void extraServicesRaiseThePrice() {
        start();
        OtherServiceActivity services = open(R.id.tv_orther_service, OtherServiceActivity.class);
        RecyclerView list = services.findViewById(R.id.recyclerview);
        // All four service rows must be laid out before the boxes are tapped.
        waitFor(() -> list.getChildCount() == 4);
        click(list.getChildAt(0).findViewById(R.id.cb));
        click(list.getChildAt(2).findViewById(R.id.cb));
        RecyclerViewHolder row = (RecyclerViewHolder) list.getChildViewHolder(list.getChildAt(0));
        ((RecyclerAdapter<?>) list.getAdapter()).onBindViewHolder(row, 1); // the ticked row reused for the second item
        // Item 1 was never ticked, so the rebound box must be clear: the ticked state follows the
        // item, not the reused view.
        assertFalse(((Checkable) row.findViewById(R.id.cb)).isChecked());
        click(services.findViewById(R.id.tv_confirm));
        waitFor(services::isFinishing);
        back(services);
        assertEquals("装货搬运,返程", text(R.id.tv_orther_service));
        // Ticking the first and third services raises the quote from 30 to 140. The sent
        // discount_price matches the shown price.
        assertEquals("140", text(R.id.tv_discount_price));
        assertEquals("140", place(true).get("discount_price"));
    }

    @Test
    public void remarkIsShownAndSent() {
        start();
        RemarkActivity remark = open(R.id.tv_remark, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("易碎品");
        click(remark.findViewById(R.id.tv_confirm));
        back(remark);
        assertEquals("易碎品", text(R.id.tv_remark));
        RemarkActivity again = open(R.id.tv_remark, RemarkActivity.class);
        // Reopening the remark screen and leaving by the top-left control keeps the earlier
        // remark, so it is still the one sent.
        click(again.findViewById(R.id.top_left));
        back(again);
        assertEquals("易碎品", place(true).get("remark"));
    }

    @Test
    public void favouriteDriversFirstNeedsAFavourite() {
        start();
        Checkable first = confirm.findViewById(R.id.sc_youxuan);
        click((View) first);
        // With no favourite driver saved, the switch turns itself back off.
        waitFor(() -> !first.isChecked());
        assertFalse(first.isChecked());
        // Saves a favourite driver for this user, after which the same tap stays on.
        OrderKit.post("Index/collectDrivera", "mphone", "13900000001");
        click((View) first);
        idleDialogs();
        assertTrue(first.isChecked());
        // The switch being on is sent as push_driver "1".
        assertEquals("1", place(true).get("push_driver"));
    }

    @Test
    public void pickAndRemoveACoupon() {
        start("1");
        click(confirm.findViewById(R.id.tv_next));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recyclerview);
        waitFor(() -> coupons.getChildCount() == 1);
        click(coupons.getChildAt(0));
        // The coupon lowers the price from 30 to 20 on both the screen and the sheet. The
        // deduction shows "10.0元", which is 30 − 20 with one decimal.
        waitFor(() -> "20".equals(text(R.id.tv_discount_price)));
        assertEquals("20", ((TextView) sheet.findViewById(R.id.tv_discount_price)).getText().toString());
        assertEquals("10.0元", text(R.id.tv_dikou));
        // Tapping the picked coupon again removes it, restoring 30 and hiding the discount row.
        click(coupons.getChildAt(0));
        waitFor(() -> "30".equals(text(R.id.tv_discount_price)));
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_youhui).getVisibility());
        click(sheet.findViewById(R.id.xianjin_apply));
        idleDialogs();
        click(coupons.getChildAt(0));
        // Once cash is chosen, picking a coupon is refused with a toast.
        assertEquals("现金支付不可用优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashOrderOpensTheLiveOrder() {
        start();
        OrderKit.row(0, "P", 118.35, 35.05);
        Map<String, String> sent = place(true);
        // Cash is sent as paytype "1".
        assertEquals("1", sent.get("paytype"));
        Intent live = shadowOf(confirm).getNextStartedActivity();
        assertEquals(NotifaceNearActivity.class.getName(), live.getComponent().getClassName());
        // The live order screen receives the same id that went out with the order form.
        assertEquals(sent.get("id"), live.getStringExtra("id"));
        assertTrue(confirm.isFinishing());
        // The route row saved through OrderKit before the order is gone, so placing a cash order
        // clears the saved rows.
        assertEquals(0, SQLite.select().from(OrderItem.class).queryList().size());
    }

    @Test
    public void weChatOrderStaysUnpaid() {
        start();
        // WeChat is sent as paytype "0".
        assertEquals("0", place(false).get("paytype"));
        waitFor(() -> "微信未安装，请下载安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信未安装，请下载安装", ShadowToast.getTextOfLatestToast());
        // Posts the pay-result event with a user-cancel code. This yields the "取消支付" toast, and
        // the screen stays open without starting anything.
        EventBus.getDefault().post(new EventFilterBean("WEIXIN_PAY", BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
