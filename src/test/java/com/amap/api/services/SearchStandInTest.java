package com.amap.api.services;

import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules of the search stand-in the map screens rest on: keyword search and city geocoding.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchStandInTest {

    private static List<String> titles(String keyword, String city, boolean cityLimit) {
        final List<String> out = new ArrayList<>();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setCityLimit(cityLimit);
        query.setPageSize(200);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(RuntimeEnvironment.getApplication(), query);
        search.searchPOIAsyn();
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                for (PoiItem p : result.getPois()) {
                    out.add(p.getCityName() + p.getTitle());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void keywordSearchPutsTheQueriedCityFirstAndCanBeLimitedToIt() {
        assertEquals(Arrays.asList("上海市人民广场", "临沂市人民广场"), titles("人民广场", "上海", false));
        assertEquals(Arrays.asList("上海市上海站", "上海市上海虹桥站"), titles("站", "上海市", true));
        assertEquals(Arrays.asList("临沂市临沂市人民医院"), titles("解放路", "临沂", true));
        assertTrue(titles("", "临沂", false).isEmpty());
    }

    @Test
    public void cityGeocodingFindsTheCentreWithOrWithoutTheSuffix() {
        final List<GeocodeResult> out = new ArrayList<>();
        GeocodeSearch search = new GeocodeSearch(RuntimeEnvironment.getApplication());
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                assertEquals(1000, rCode);
                out.add(result);
            }
        });
        search.getFromLocationNameAsyn(new GeocodeQuery("北京", "0086"));
        search.getFromLocationNameAsyn(new GeocodeQuery("青岛市", "0086"));
        search.getFromLocationNameAsyn(new GeocodeQuery("火星", "0086"));
        shadowOf(Looper.getMainLooper()).idle();
        GeocodeAddress beijing = out.get(0).getGeocodeAddressList().get(0);
        assertEquals(39.9042, beijing.getLatLonPoint().getLatitude(), 1e-6);
        assertEquals(120.3826, out.get(1).getGeocodeAddressList().get(0).getLatLonPoint().getLongitude(), 1e-6);
        assertTrue(out.get(2).getGeocodeAddressList().isEmpty());
    }
}
