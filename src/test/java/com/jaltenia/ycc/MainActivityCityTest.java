/*
 * Checks how home chooses its city. With no city saved, the top bar and the saved city take the
 * name of the first location fix, and picking 北京 from the top-bar dialog replaces that name and
 * reloads the car tabs. Each test sets its own fix in setUp and drops the cached one in tearDown,
 * so every test starts from a fresh fix.
 */
package com.jaltenia.ycc;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import com.jaltenia.user.R;
import com.jaltenia.ycc.service.LocationService;
import com.jaltenia.ycc.util.Utils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * With no saved city, home takes the city of the first location fix; a city picked by hand
 * replaces it and the cars of that city are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCityTest {

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        // The device fix for each test, given as latitude,longitude.
        System.setProperty("ycc.location", "35.1270,118.3410");
    }

    @After
    public void tearDown() {
        System.clearProperty("ycc.location");
        // Drops the fix the location service kept, so the next test reads its own.
        LocationService.mAmapLocation = null;
        AccountKit.closeAll(); // no answer or picture still on its way reaches home during the next test
    }

    @Test
    public void homeShowsTheCityOfTheFix() throws InterruptedException {
        MainActivity home = AccountKit.start(MainActivity.class);
        TextView topAd = home.findViewById(R.id.top_ad);
        waitFor(() -> "临沂市".contentEquals(topAd.getText()));
        assertEquals("临沂市", topAd.getText().toString());
        assertEquals("临沂市", Utils.getCity());
    }

    @Test
    public void pickedCityReplacesTheFixAndLoadsItsCars() throws InterruptedException {
        MainActivity home = AccountKit.start(MainActivity.class);
        TextView topAd = home.findViewById(R.id.top_ad);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // The four tabs are the cars of the fix's city. Waiting for them first means the later
        // drop to three can only come from the picked city.
        waitFor(() -> tabs.getTabCount() == 4);
        topAd.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ListView cities = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // The test expects item 1 of the city list to be 北京.
        cities.performItemClick(null, 1, 1);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("北京", topAd.getText().toString());
        assertEquals("北京", Utils.getCity());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds. Each round moves the main looper's clock 20 ms and sleeps 10 ms
        // of real time, so server answers on other threads can arrive. On timeout it returns
        // quietly, and the assert that follows reports the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
