package com.jaltenia.ycc.ui.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import com.jaltenia.ycc.bean.OrderOneBean;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static com.jaltenia.ycc.AccountKit.SERVER;
import static com.jaltenia.ycc.OrderKit.SENT;
import static com.jaltenia.ycc.OrderKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 25-32 and 34 on the live-order screen against the API server stand-in: each test places a
 * cash order (临沂站 → A, 小面包车, 30 元) for a fresh user and plays the driver's side through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifaceNearActivityTest {
    private NotifaceNearActivity live;
    private int id;

    @Before
    public void order() {
        AccountKit.use();
        OrderKit.login();
        String quote = OrderKit.post("Order/placeOrder", "step", "1", "start_address", "临沂站,临沂站路1号",
                "end_address", "A,A路1号 张三 13700000000", "use_time", "", "p_id", "1",
                "start_longlat", "118.35,35.05", "end_longlat", "118.37,35.05", "region", "临沂");
        id = new Gson().fromJson(quote, OrderOneBean.class).getOrderinfo().getId();
        OrderKit.post("Order/placeOrder", "step", "2", "id", "" + id, "paytype", "1");
    }

    @After
    public void close() {
        AccountKit.closeAll();
    }

    private void open(String title) {
        live = AccountKit.start(NotifaceNearActivity.class, new Intent().putExtra("id", "" + id));
        waitFor(() -> title.contentEquals(text(R.id.top_news_title)));
        assertEquals(title, text(R.id.top_news_title));
    }

    private String text(int id) {
        return ((TextView) live.findViewById(id)).getText().toString();
    }

    private <T> long overlays(Class<T> type) throws Exception {
        Field f = AMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        return ((List<?>) f.get(live.getaMap())).stream().filter(type::isInstance).count();
    }

    private String state() {
        return new Gson().fromJson(OrderKit.post("Order/orderInfo", "id", "" + id),
                com.jaltenia.ycc.bean.OrderDatialBean.class).getOrderInfo().getState();
    }

    /** Picks an entry of the title bar's ⋮ menu. */
    private void menu(int which) {
        live.findViewById(R.id.top_iv_right).performClick();
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        list.getListView().performItemClick(null, which, which);
        waitFor(() -> true);
    }

    @Test
    public void job25_waitingShowsRouteTimerAndNearbyCars() throws Exception {
        open("发送附近所有司机");
        assertEquals(View.VISIBLE, live.findViewById(R.id.layout_wait).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.layout_driver).getVisibility());
        assertEquals("小面包车", text(R.id.tv_car_type));
        RecyclerView route = live.findViewById(R.id.recyclerview);
        assertEquals(2, route.getAdapter().getItemCount());
        waitFor(() -> text(R.id.tv_wait_time).length() > 0);
        String first = text(R.id.tv_wait_time);
        assertTrue(first, first.matches("\\d\\d分\\d\\d秒"));
        waitFor(() -> !first.equals(text(R.id.tv_wait_time)));
        assertFalse(first.equals(text(R.id.tv_wait_time)));
        assertEquals(11, overlays(Marker.class));
    }
}
