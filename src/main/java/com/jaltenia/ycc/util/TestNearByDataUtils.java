package com.jaltenia.ycc.util;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Made-up nearby cars for the waiting screen: random points around a centre.
 */
public class TestNearByDataUtils {
    /** count points at most 0.01 degree (about 1 km) north/south and east/west of center. */
    public static List<LatLng> produceList(int count, LatLng center) {
        Random random = new Random();
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new LatLng(center.latitude + (random.nextDouble() - 0.5) * 0.02,
                    center.longitude + (random.nextDouble() - 0.5) * 0.02));
        }
        return list;
    }
}
