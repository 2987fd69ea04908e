// Stand-in for AMap's AMapUtils (map renderer SDK, not served).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceList;

public final class AMapUtils {
    /** Great-circle distance in metres. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return (float) PlaceList.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
