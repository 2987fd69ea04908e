package com.jaltenia.ycc.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Converts between the search service's points and the map's coordinates.
 */
public class MapUtil {
    public static LatLng transLatlng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
