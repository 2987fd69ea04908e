/*
 * Drives home against the local test server: the car tabs and their pages, removing and adding
 * route stops, the price for the chosen tab, the price breakdown and the order screens it starts.
 * Each test saves its route rows with OrderKit.row before home starts, then waits for the four
 * tabs and, when given, the expected price. Started activities are read from the intents home
 * records rather than run. The one exception is the price breakdown, which is built from its
 * intent.
 */
package com.jaltenia.ycc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.jaltenia.ycc.util.Utils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zhouyou.http.EasyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import static com.jaltenia.ycc.OrderKit.click;
import static com.jaltenia.ycc.OrderKit.picture;
import static com.jaltenia.ycc.OrderKit.row;
import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home (car tabs, removing stops, price, ordering) against the API server stand-in in 临沂: 小面包车 (tab 0) costs 30 元 up to
 * 5 km then 2.5 元/km, 小货车 (tab 2) 120 元; the drop-off A is 1.8 km east of the pickup.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOrderTest {
    /**
     * The home screen of the running test, set by start or directly. text and rowView read from
     * it.
     */
    private MainActivity home;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        // Every test begins with 临沂 as the saved city, whose car list gives home four tabs.
        Utils.setCity("临沂");
    }

    /** Closes home, so that no picture still loading for it lands in the next test. */
    @After
    public void close() {
        AccountKit.closeAll();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Starts home and waits for four tabs and, if a price is given, for that price. With null it
     * only waits for the tabs and then asserts that no price is shown.
     */
    private TabLayout start(String price) {
        home = AccountKit.start(MainActivity.class);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 4 && (price == null || price.equals(text(R.id.tv_discount_price))));
        assertEquals(price == null ? "" : price, text(R.id.tv_discount_price));
        return tabs;
    }

    private void route(double... dropLons) {
        // Puts the pickup at 118.35 and each drop-off at the given longitude, all at latitude
        // 35.05. Per the class note, 0.02° east here is 1.8 km.
        row(0, "P", 118.35, 35.05);
        for (int i = 0; i < dropLons.length; i++) row(i + 1, "D" + i, dropLons[i], 35.05);
    }

    private TextView rowView(int position, int id) {
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        // Throws if the row has no laid-out holder, so callers first let home fill the list.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void carTabsShowEachVehicle() {
        TabLayout tabs = start(null);
        assertEquals("小面包车", tabs.getTabAt(0).getText());
        assertEquals("中货车", tabs.getTabAt(3).getText());
        StringBuilder pages = new StringBuilder();
        // Only fragments with a built view are read, so sizes are gathered from whichever pages
        // exist. The check needs just one page with this size and volume side by side.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) pages.append(((TextView) f.getView().findViewById(R.id.tv_ckg)).getText())
                    .append(((TextView) f.getView().findViewById(R.id.tv_tiji)).getText());
        }
        assertTrue(pages.toString(), pages.toString().contains("4.2*1.8*1.8米13.6方"));
        Bitmap picture = picture(home.findViewById(R.id.iv_image)); // the first page
        assertEquals(0xFF2196F3, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)); // car_small.png
    }

    @Test
    public void cityWithoutCarsFallsBackToLinyi() {
        Utils.setCity("广州");
        start(null);
        // A city with no cars sends home back to 临沂 and a dialog says so.
        assertEquals("临沂", text(R.id.top_ad));
        assertEquals("当前城市暂未开通服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void removeAMiddleStopThenAddOne() {
        route(118.37, 118.50, 118.39);
        // With drop-offs at 118.37, 118.50 and 118.39, 76.75 = 30 + 2.5 × 18.7, that is about 23.7
        // km.
        start("76.75");
        // Removes D1 (118.50). The route becomes 118.35 → 118.37 → 118.39, about 3.6 km, which is
        // under 5 km, so the price falls to 30.
        click(rowView(2, R.id.tv_delete));
        waitFor(() -> "30".equals(text(R.id.tv_discount_price)));
        assertEquals("30", text(R.id.tv_discount_price));
        click(home.findViewById(R.id.tv_add));
        List<OrderItem> rows = SQLite.select().from(OrderItem.class).orderBy(OrderItem_Table.position.asc()).queryList();
        // D2 moved up from position 3 to 2, and the added empty row took position 3.
        assertEquals("D2", rows.get(2).getAdTitle());
        assertEquals(3, rows.get(3).getPosition());
        assertEquals("请输入收货地址", rowView(3, R.id.tv_select_dizhi).getText().toString());
    }

    @Test
    public void theStopThatMovedUpCanBeRemovedToo() {
        route(118.37, 118.50, 118.39);
        start("76.75");
        click(rowView(2, R.id.tv_delete));
        waitFor(() -> "30".equals(text(R.id.tv_discount_price)));
        // Row 2 now holds D2; removing it leaves only P and D0.
        click(rowView(2, R.id.tv_delete));
        assertEquals(2, SQLite.select().from(OrderItem.class).queryList().size());
    }

    @Test
    public void removeAStopBeforeTheCarsHaveLoaded() {
        route(118.37, 118.50);
        EasyHttp.getInstance().setBaseUrl("http://127.0.0.1:1/"); // the car list cannot load
        home = AccountKit.start(MainActivity.class);
        AccountKit.use();
        RecyclerView rv = home.findViewById(R.id.recyclerview);
        // Waits for the rows alone, since no tabs or price will arrive. The delete must still work
        // with no cars.
        waitFor(() -> rv.findViewHolderForAdapterPosition(2) != null);
        click(rowView(2, R.id.tv_delete));
        assertEquals(2, SQLite.select().from(OrderItem.class).queryList().size());
    }

    @Test
    public void priceFollowsTheCarTab() {
        route(118.37);
        TabLayout tabs = start("30");
        // 1.8 km is under the 5 km base, so tab 0 costs 30 with no discount.
        assertEquals("总计30元,优惠￥0", text(R.id.tv_dikou));
        // Tab 2 is a flat 120 元, so selecting it must reprice without any change to the route.
        tabs.getTabAt(2).select();
        waitFor(() -> "120".equals(text(R.id.tv_discount_price)));
        assertEquals("120元", text(R.id.tv_total_price));
    }

    @Test
    public void priceBreakdownFromHome() {
        route(118.37);
        start("30");
        click(home.findViewById(R.id.tv_price_datails));
        // The started activity is not run. Its intent is taken and the breakdown screen is built
        // from it, so the screen shows what home passed along.
        Intent intent = shadowOf(home).getNextStartedActivity();
        PriceDatailsActivity details = Robolectric.buildActivity(PriceDatailsActivity.class, intent).setup().get();
        assertEquals("30", ((TextView) details.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("(总里程1.8公里)", ((TextView) details.findViewById(R.id.tv_distance)).getText().toString());
        // The one-stop route gives one breakdown line.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void orderNowOrBookATime() {
        // Ordering needs a token, so a new user logs in first.
        OrderKit.login();
        route(118.37);
        start("30");
        click(home.findViewById(R.id.tv_next));
        ToOrderBean now = (ToOrderBean) shadowOf(home).getNextStartedActivity().getSerializableExtra("data");
        // use_time is empty for an order now, hence the leading "|". The start address is title
        // and description as OrderKit.row saves them, and the region is the city from setUp.
        assertEquals("|1|P,P路1号|118.35,35.05|118.37,35.05|临沂", now.getUse_time() + "|" + now.getP_id() + "|"
                + now.getStat_address() + "|" + now.getStart_longlat() + "|" + now.getEnd_longlat() + "|" + now.getRegion());
        click(home.findViewById(R.id.tv_yuyue));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_day)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(9);
        ((NumberPicker) picker.findViewById(R.id.np_minute)).setValue(3);
        // The test expects day 1, hour 9 and minute value 3 to book tomorrow at 09:30 local time,
        // compared as epoch milliseconds.
        click(picker.findViewById(R.id.tv_confirm));
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        // This set call keeps the current milliseconds, so the next line zeroes them to match the
        // booked time exactly.
        at.set(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), 9, 30, 0);
        at.set(Calendar.MILLISECOND, 0);
        ToOrderBean booked = (ToOrderBean) shadowOf(home).getNextStartedActivity().getSerializableExtra("data");
        assertEquals("" + at.getTimeInMillis(), booked.getUse_time());
    }

    @Test
    public void orderingNeedsLoginAndAPickup() {
        // Only a drop-off at position 1 is saved; position 0, the pickup, stays empty.
        row(1, "D0", 118.37, 35.05);
        start(null);
        click(home.findViewById(R.id.tv_next));
        // Without a token, the next step opens the login screen first.
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        OrderKit.login();
        click(home.findViewById(R.id.tv_next));
        assertEquals("请选择发货地址", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity already consumed the login intent, so null here means the missing
        // pickup stopped the order.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
