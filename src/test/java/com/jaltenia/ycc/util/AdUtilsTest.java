/*
 * Each test reverse-geocodes a point and checks the two strings that AdUtils.getTitle returns: the
 * title and the detail line. at() turns the asynchronous search into a plain call: it sends the
 * query, idles the main looper so that the listener runs, and returns the address it captured. The
 * three cases cover a point with places nearby, a point with only an area around it and a point
 * with only a road.
 */
package com.jaltenia.ycc.util;

import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * AdUtils' title and detail line for what the pin stands on (the search stand-in's place list).
 */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    static RegeocodeAddress at(double lat, double lon, float radius) {
        // A one-element array lets the anonymous listener write a result that the enclosing method
        // can return.
        final RegeocodeAddress[] out = new RegeocodeAddress[1];
        GeocodeSearch search = new GeocodeSearch(RuntimeEnvironment.getApplication());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                out[0] = result.getRegeocodeAddress();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lon), radius, GeocodeSearch.AMAP));
        // Runs the main-looper tasks queued so far; an answer posted later would leave out[0]
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return out[0];
    }

    @Test
    public void theNearestPoiNamesThePlace() {
        // 临沂国际博览中心 is about 170 m away and 临沂市人民政府 about 660 m: both are within 1 km.
        assertArrayEquals(new String[]{"临沂国际博览中心", "临沂市 兰山区 北城新区 北京路与蒙山大道交汇处"},
                AdUtils.getTitle(at(35.1100, 118.3577, 1000)));
    }

    @Test
    public void withoutPoisAnAreaNamesThePlace() {
        // Within 300 m no named place is found, so the area's name becomes the title.
        assertArrayEquals(new String[]{"人民广场", "临沂市 兰山区 兰山街道"},
                AdUtils.getTitle(at(35.0565, 118.3430, 300)));
    }

    @Test
    public void withOnlyARoadTheAddressAfterTheDistrictNamesThePlace() {
        // The title joins the area and the road with no space, while the detail line keeps them
        // apart.
        assertArrayEquals(new String[]{"北城新区北京路", "临沂市 兰山区 北城新区 北京路"},
                AdUtils.getTitle(at(35.1080, 118.3400, 300)));
    }
}
