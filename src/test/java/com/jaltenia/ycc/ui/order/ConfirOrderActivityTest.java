package com.jaltenia.ycc.ui.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.event.EventFilterBean;
import com.jaltenia.user.R;
import com.jaltenia.ycc.OrderKit;
import com.jaltenia.ycc.TestServer;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.ToOrderBean;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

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
import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 17-24 on the confirm-order screen against the API server stand-in: a 1.8 km route in 临沂
 * with 小面包车 quotes 30 元; each test has its own freshly registered user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirOrderActivityTest {
    private ConfirOrderActivity confirm;
    private String phone;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    private void start(String... before) {
        phone = OrderKit.login();
        if (before.length > 0) OrderKit.post(before[0], before[1], before[2]);
        ToOrderBean bean = new ToOrderBean();
        bean.setStat_address("临沂站,临沂站路1号");
        bean.setEnd_address("A,A路1号");
        bean.setUse_time("");
        bean.setP_id("1");
        bean.setStart_longlat("118.35,35.05");
        bean.setEnd_longlat("118.37,35.05");
        bean.setRegion("临沂");
        confirm = Robolectric.buildActivity(ConfirOrderActivity.class,
                new Intent().putExtra("data", bean)).setup().get();
        waitFor(() -> "30".contentEquals(text(R.id.tv_discount_price)));
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    /** Opens the pay sheet, picks cash or WeChat and places the order; returns the form sent. */
    private Map<String, String> place(boolean cash) {
        confirm.findViewById(R.id.tv_next).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        if (cash) sheet.findViewById(R.id.xianjin_apply).performClick();
        waitFor(() -> true);
        SENT.remove("placeOrder");
        sheet.findViewById(R.id.tv_next).performClick();
        waitFor(() -> SENT.containsKey("placeOrder") && !sheet.isShowing());
        return SENT.get("placeOrder");
    }

    private <T extends Activity> T result(int id, Class<T> screen) {
        confirm.findViewById(id).performClick();
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void back(Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(confirm).receiveResult(new Intent(confirm, screen.getClass()),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void job17_quoteShowsPricePhoneTimeAndBreakdown() {
        start();
        assertEquals(phone, text(R.id.tv_phone));
        assertTrue(text(R.id.tv_time).matches("\\d\\d月\\d\\d日 \\d\\d:\\d\\d"));
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_youhui).getVisibility());
        PriceDatailsActivity details = result(R.id.tv_price_datails, PriceDatailsActivity.class);
        waitFor(() -> "30".contentEquals(((TextView) details.findViewById(R.id.tv_total_price)).getText()));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void job18_oneRiderChoiceIsSent() {
        start();
        android.view.ViewGroup tags = confirm.findViewById(R.id.tag_flow_layout);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        assertFalse(((android.widget.Checkable) tags.getChildAt(0)).isChecked());
        assertEquals("2", place(true).get("car_following"));
    }

    @Test
    public void job19_extraServicesRaiseThePrice() {
        start();
        OtherServiceActivity services = result(R.id.tv_orther_service, OtherServiceActivity.class);
        RecyclerView list = services.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 4);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb)).performClick();
        ((CheckBox) list.getChildAt(2).findViewById(R.id.cb)).performClick();
        services.findViewById(R.id.tv_confirm).performClick();
        waitFor(services::isFinishing);
        back(services);
        assertEquals("装货搬运,返程", text(R.id.tv_orther_service));
        assertEquals("140", text(R.id.tv_discount_price));
        assertEquals("140", place(true).get("discount_price"));
    }

    @Test
    public void job20_remarkIsShownAndSent() {
        start();
        RemarkActivity remark = result(R.id.tv_remark, RemarkActivity.class);
        ((EditText) remark.findViewById(R.id.et_remark)).setText("易碎品");
        remark.findViewById(R.id.tv_confirm).performClick();
        back(remark);
        assertEquals("易碎品", text(R.id.tv_remark));
        assertEquals("易碎品", place(true).get("remark"));
    }

    @Test
    public void job21_favouriteDriversFirstNeedsAFavourite() {
        start();
        SwitchCompat first = confirm.findViewById(R.id.sc_youxuan);
        first.performClick();
        waitFor(() -> !first.isChecked());
        assertFalse(first.isChecked());
        OrderKit.post("Index/collectDrivera", "mphone", "13900000001");
        first.performClick();
        waitFor(() -> false);
        assertTrue(first.isChecked());
        assertEquals("1", place(true).get("push_driver"));
    }

    @Test
    public void job22_pickAndRemoveACoupon() {
        start("Account/receiveCoupon", "id", "1");
        confirm.findViewById(R.id.tv_next).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.recyclerview);
        waitFor(() -> coupons.getChildCount() == 1);
        coupons.getChildAt(0).performClick();
        waitFor(() -> "20".contentEquals(text(R.id.tv_discount_price)));
        assertEquals("20", ((TextView) sheet.findViewById(R.id.tv_discount_price)).getText().toString());
        assertEquals("10.0元", text(R.id.tv_dikou));
        coupons.getChildAt(0).performClick();
        waitFor(() -> "30".contentEquals(text(R.id.tv_discount_price)));
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_youhui).getVisibility());
        sheet.findViewById(R.id.xianjin_apply).performClick();
        waitFor(() -> false);
        coupons.getChildAt(0).performClick();
        assertEquals("现金支付不可用优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job23_cashOrderOpensTheLiveOrder() {
        start();
        OrderKit.row(0, "临沂站", 118.35, 35.05);
        Map<String, String> sent = place(true);
        assertEquals("1", sent.get("paytype"));
        Intent live = shadowOf(confirm).getNextStartedActivity();
        assertEquals(NotifaceNearActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(sent.get("id"), live.getStringExtra("id"));
        assertTrue(confirm.isFinishing());
        assertEquals(0, SQLite.select().from(OrderItem.class).queryList().size());
    }

    @Test
    public void job24_weChatOrderStaysUnpaid() {
        start();
        assertEquals("0", place(false).get("paytype"));
        waitFor(() -> "微信未安装，请下载安装".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("微信未安装，请下载安装", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(new EventFilterBean("WEIXIN_PAY", -2));
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
