/*
 * Drives the map address picker under Robolectric with TestServer running and a location fix given
 * through the ycc.location system property, which is set before each test and cleared after it.
 * Every picker is built through start, which records its controller so tearDown can run the rest
 * of its lifecycle. open adds the position extra and polls until the map and the pin's info window
 * exist. waitFor is the shared polling loop that lets asynchronous map, geocode and search results
 * arrive. The tests then read the pin's title and detail lines and the camera target to check
 * pickup, drop-off, keyword search, city choice, re-locating and the case with no fix.
 */
package com.jaltenia.ycc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.jaltenia.user.R;
import com.jaltenia.ycc.MainActivity;
import com.jaltenia.ycc.TestServer;
import com.jaltenia.ycc.bean.OrderItem;
import com.jaltenia.ycc.bean.OrderItem_Table;
import com.jaltenia.ycc.service.LocationService;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address picker, with the fix 60 m north of 临沂站 (stand-in place list).
 */
@RunWith(RobolectricTestRunner.class)
public class MapSelectActivityTest {
    /**
     * Coordinates of the fix. Camera targets and the stored latitude are compared against these
     * within 1e-6.
     */
    private static final double LAT = 35.1270, LON = 118.3410;
    /**
     * Static so tearDown can reach every controller built during a test. It is cleared after each
     * test so no picker is destroyed twice.
     */
    private static final List<ActivityController<MapSelectActivity>> pickers = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        // Written as "lat,lon". With double concatenation this gives "35.127,118.341", because
        // trailing zeros are dropped.
        System.setProperty("ycc.location", LAT + "," + LON);
    }

    @After
    public void tearDown() {
        // Runs ButterKnife's pending re-enable of clicks, which a new test's looper would drop.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("ycc.location");
        // Clears the static location kept by LocationService, so a fix cached in one test does not
        // carry into the next.
        LocationService.mAmapLocation = null;
        // Destroys the pickers as Android would, so none stays subscribed into later tests.
        for (ActivityController<MapSelectActivity> c : pickers) {
            // Follows Android's teardown order of pause, then stop, then destroy.
            c.pause().stop().destroy();
        }
        pickers.clear();
    }

    private static MapSelectActivity start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before the
        // controller is recorded.
        ActivityController<MapSelectActivity> c = Robolectric.buildActivity(MapSelectActivity.class, intent).setup();
        pickers.add(c);
        return c.get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 250 rounds. Each round advances the main looper by 20 ms of simulated time
        // and sleeps 10 ms of real time, so results posted from other threads can land. That is up
        // to about 5 s of looper time before giving up.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Checks the condition once more after the loop, so a condition that never held fails the
        // test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given string. An invisible
     * view is never descended into, so its whole subtree counts as not shown.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Title and detail line of the info window over the pin. */
    private static String pin(Activity a, int id) {
        // Searches inside the map view, so it finds the info window's views rather than any view
        // with the same id elsewhere in the layout.
        return ((TextView) a.findViewById(R.id.mapView).findViewById(id)).getText().toString();
    }

    private static MapSelectActivity open(int position) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSelectActivity.class).putExtra("position", position);
        MapSelectActivity a = start(intent);
        // Waits for both the map object and the info window's name view. Reading the pin any
        // earlier would cast a null view.
        waitFor(() -> a.getaMap() != null && a.findViewById(R.id.mapView).findViewById(R.id.tv_name) != null);
        return a;
    }

    private static LatLng centre(Activity a) {
        return ((MapView) a.findViewById(R.id.mapView)).getMap().getCameraPosition().target;
    }

    @Test
    public void pickupCentresOnTheFixNamesTheStationAndHomeShowsIt() throws InterruptedException {
        // Starts from home, so the picker receives the exact intent that home builds when its
        // first address row is tapped.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> shows(home.get().getWindow().getDecorView(), "请输入发货地址"));
        RecyclerView rows = home.get().findViewById(R.id.recyclerview);
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        MapSelectActivity a = start(next);
        waitFor(() -> a.findViewById(R.id.mapView).findViewById(R.id.tv_name) != null
                && "临沂站".equals(pin(a, R.id.tv_name)));
        // The camera is centred on the fix itself, not on the station's own coordinates.
        assertEquals(LAT, centre(a).latitude, 1e-6);
        assertEquals(LON, centre(a).longitude, 1e-6);
        assertEquals("临沂市 兰山区 柳青街道 沂蒙北路", pin(a, R.id.tv_desc));
        a.onBackPressed();
        a.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        // Cycles home through pause and resume, then waits for the picked place name to appear
        // anywhere in its view tree.
        home.pause().resume();
        waitFor(() -> shows(home.get().getWindow().getDecorView(), "临沂站"));
    }

    @Test
    public void dropOffStoresTheFormWithThePlace() throws InterruptedException {
        MapSelectActivity a = open(1);
        waitFor(() -> "临沂站".equals(pin(a, R.id.tv_name)));
        a.onBackPressed();
        ((EditText) a.findViewById(R.id.et_floor)).setText("3楼");
        ((EditText) a.findViewById(R.id.et_person)).setText("王");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000001");
        a.findViewById(R.id.tv_confirm).performClick();
        // The drop-off picker was opened with position 1, so its saved row is looked up by that
        // position column.
        OrderItem row = SQLite.select().from(OrderItem.class).where(OrderItem_Table.position.eq(1)).querySingle();
        assertEquals("临沂站", row.getAdTitle());
        // The floor text is appended straight after the detail line with no separator: "…沂蒙北路" +
        // "3楼".
        assertEquals("临沂市 兰山区 柳青街道 沂蒙北路3楼", row.getAdDesc());
        assertEquals("临沂", row.getCity());
        assertEquals("王", row.getAdPersion());
        assertEquals(LAT, Double.parseDouble(row.getLat()), 1e-6);
    }

    @Test
    public void keywordSearchListsPlacesAndAPickMovesThePin() throws InterruptedException {
        MapSelectActivity a = open(0);
        waitFor(() -> "临沂站".equals(pin(a, R.id.tv_name)));
        EditText input = a.findViewById(R.id.et_input);
        input.performClick();
        input.setText("人民广场");
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Search results arrive asynchronously. The check needs both two adapter items and at
        // least one laid-out child before a row can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(shows(list.getChildAt(0), "兰山区-金雀山路与沂蒙路交汇处"));
        // Each result row also shows its distance from the fix, formatted with one decimal and
        // "km".
        assertTrue(shows(list.getChildAt(0), "7.9 km"));
        list.getChildAt(0).performClick();
        waitFor(() -> "人民广场".equals(pin(a, R.id.tv_name)));
        assertEquals("临沂市 兰山区 金雀山路与沂蒙路交汇处", pin(a, R.id.tv_desc));
        // Picking a result moves the camera to that place, so the centre latitude becomes the
        // result's latitude.
        assertEquals(35.0560, centre(a).latitude, 1e-6);
    }

    @Test
    public void pickedCityMovesTheMapThere() throws InterruptedException {
        MapSelectActivity a = open(0);
        waitFor(() -> "临沂站".equals(pin(a, R.id.tv_name)));
        a.onBackPressed();
        a.findViewById(R.id.tv_city).performClick();
        // The city list is the view of the most recent alert dialog. Clicking position 1 picks the
        // second city.
        ListView cities = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        cities.performItemClick(null, 1, 1);
        assertEquals("北京", ((TextView) a.findViewById(R.id.tv_city)).getText().toString());
        // Waits until the detail line starts with the new city's name, which shows the map has
        // moved there.
        waitFor(() -> pin(a, R.id.tv_desc).startsWith("北京市"));
        assertEquals(39.9042, centre(a).latitude, 1e-6);
    }

    @Test
    public void locateButtonBringsTheMapBackToTheFix() throws InterruptedException {
        MapSelectActivity a = open(0);
        waitFor(() -> "临沂站".equals(pin(a, R.id.tv_name)));
        a.onBackPressed();
        MapView map = a.findViewById(R.id.mapView);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag of 800 px straight down over 60 ms: down at y=100, then move and up at
        // y=900. Pulling the map content down moves the camera north, which the latitude check
        // below relies on.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 900, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 900, 0));
        // Waits until the pin title is neither the station name nor the interim "定位中" title.
        waitFor(() -> !"临沂站".equals(pin(a, R.id.tv_name)) && !"定位中".equals(pin(a, R.id.tv_name)));
        assertTrue(centre(a).latitude > LAT + 0.001);
        // The locate button must bring both the pin title and the camera back to the fix.
        a.findViewById(R.id.iv_loaction).performClick();
        waitFor(() -> "临沂站".equals(pin(a, R.id.tv_name)));
        assertEquals(LAT, centre(a).latitude, 1e-6);
    }

    @Test
    public void withoutAFixSearchListsPlacesAndConfirmAsksToWait() throws InterruptedException {
        // Removes the fix before the picker starts, so it opens with no location at all.
        System.clearProperty("ycc.location");
        MapSelectActivity a = open(0);
        ((EditText) a.findViewById(R.id.et_input)).setText("人民广场");
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Keyword search still returns results even without a fix.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        a.onBackPressed();
        a.findViewById(R.id.tv_confirm).performClick();
        // With no fix, confirm only shows a toast and leaves the picker open.
        assertEquals("正在获取位置信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
