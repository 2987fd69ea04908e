package com.jaltenia.ycc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jaltenia.user.R;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.jaltenia.ycc.bean.ToOrderBean;
import com.jaltenia.ycc.ui.activity.PriceDatailsActivity;
import com.jaltenia.ycc.ui.login.CodeLoginActivity;
import com.jaltenia.ycc.ui.order.ConfirOrderActivity;
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.jaltenia.ycc.OrderKit.row;
import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3, 13-16 on the home screen against the API server stand-in, in 临沂 where the stand-in
 * runs four cars (小面包车 starts at 30 元 for 5 km, 小货车 at 120 元).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOrderTest {
    private MainActivity home;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        Utils.setCity("临沂");
    }

    private TextView text(int id) {
        return home.findViewById(id);
    }

    private void start(String price) {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> price.contentEquals(text(R.id.tv_discount_price).getText()));
        assertEquals(price, text(R.id.tv_discount_price).getText().toString());
    }

    private View rowView(int position, int id) {
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void job3_carTabsShowEachVehicle() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("小面包车", tabs.getTabAt(0).getText());
        assertEquals("中货车", tabs.getTabAt(3).getText());
        List<String> sizes = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            sizes.add(((TextView) f.getView().findViewById(R.id.tv_ckg)).getText() + " "
                    + ((TextView) f.getView().findViewById(R.id.tv_tiji)).getText());
        }
        assertTrue(sizes.toString(), sizes.contains("4.2*1.8*1.8米 13.6方"));
    }

    @Test
    public void job3_cityWithoutCarsFallsBackToLinyi() {
        Utils.setCity("广州");
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("临沂", text(R.id.top_ad).getText().toString());
        assertEquals("当前城市暂未开通服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void job13_removeAMiddleStopThenAddOne() {
        row(0, "临沂站", 118.35, 35.05);
        row(1, "A", 118.37, 35.05);
        row(2, "B", 118.50, 35.05);
        row(3, "C", 118.39, 35.05);
        start("76.75");
        rowView(2, R.id.tv_delete).performClick();
        waitFor(() -> "30".contentEquals(text(R.id.tv_discount_price).getText()));
        assertEquals("30", text(R.id.tv_discount_price).getText().toString());
        home.findViewById(R.id.tv_add).performClick();
        List<OrderItem> rows = SQLite.select().from(OrderItem.class).orderBy(OrderItem_Table.position.asc()).queryList();
        assertEquals(4, rows.size());
        assertEquals("C", rows.get(2).getAdTitle());
        assertEquals(3, rows.get(3).getPosition());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入收货地址", ((TextView) rowView(3, R.id.tv_select_dizhi)).getText().toString());
    }

    @Test
    public void job14_priceFollowsTheCarTab() {
        row(0, "临沂站", 118.35, 35.05);
        row(1, "A", 118.37, 35.05);
        start("30");
        assertEquals("总计30元,优惠￥0", text(R.id.tv_dikou).getText().toString());
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> "120".contentEquals(text(R.id.tv_discount_price).getText()));
        assertEquals("120", text(R.id.tv_discount_price).getText().toString());
        assertEquals("120元", text(R.id.tv_total_price).getText().toString());
    }

    @Test
    public void job15_priceBreakdownFromHome() {
        row(0, "临沂站", 118.35, 35.05);
        row(1, "A", 118.37, 35.05);
        start("30");
        home.findViewById(R.id.tv_price_datails).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        PriceDatailsActivity details = Robolectric.buildActivity(PriceDatailsActivity.class, intent).setup().get();
        assertEquals("30", ((TextView) details.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("(总里程1.8公里)", ((TextView) details.findViewById(R.id.tv_distance)).getText().toString());
        RecyclerView rows = details.findViewById(R.id.recyclerview);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void job16_orderNowOrBookATime() {
        OrderKit.login();
        row(0, "临沂站", 118.35, 35.05);
        row(1, "A", 118.37, 35.05);
        start("30");
        home.findViewById(R.id.tv_next).performClick();
        ToOrderBean now = (ToOrderBean) shadowOf(home).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("", now.getUse_time());
        assertEquals("1", now.getP_id());
        assertEquals("临沂站,临沂站路1号", now.getStat_address());
        assertEquals("118.37,35.05", now.getEnd_longlat());

        home.findViewById(R.id.tv_yuyue).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_day)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(9);
        ((NumberPicker) picker.findViewById(R.id.np_minute)).setValue(3);
        picker.findViewById(R.id.tv_confirm).performClick();
        Intent booked = shadowOf(home).getNextStartedActivity();
        assertEquals(ConfirOrderActivity.class.getName(), booked.getComponent().getClassName());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_MONTH, 1);
        expected.set(Calendar.HOUR_OF_DAY, 9);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals("" + expected.getTimeInMillis(), ((ToOrderBean) booked.getSerializableExtra("data")).getUse_time());
    }

    @Test
    public void job16_orderingNeedsLoginAndAPickup() {
        row(1, "A", 118.37, 35.05);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TabLayout) home.findViewById(R.id.tab_layout)).getTabCount() == 4);
        home.findViewById(R.id.tv_next).performClick();
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        OrderKit.login();
        home.findViewById(R.id.tv_next).performClick();
        assertEquals("请选择发货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
