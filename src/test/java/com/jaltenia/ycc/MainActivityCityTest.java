package com.jaltenia.ycc;

import android.os.Looper;
import android.widget.TextView;

import com.jaltenia.user.R;
import com.jaltenia.ycc.service.LocationService;
import com.jaltenia.ycc.util.Utils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: with no saved city, home takes the city of the first location fix.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityCityTest {

    @Before
    public void setUp() {
        TestServer.start();
        System.setProperty("ycc.location", "35.1270,118.3410");
    }

    @After
    public void tearDown() {
        System.clearProperty("ycc.location");
        LocationService.mAmapLocation = null;
    }

    @Test
    public void homeShowsTheCityOfTheFix() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView topAd = home.findViewById(R.id.top_ad);
        for (int i = 0; i < 250 && !"临沂市".contentEquals(topAd.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertEquals("临沂市", topAd.getText().toString());
        assertEquals("临沂市", Utils.getCity());
    }
}
