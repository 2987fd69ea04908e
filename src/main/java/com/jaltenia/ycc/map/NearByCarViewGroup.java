package com.jaltenia.ycc.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cars near the order's start as markers.
 */
public class NearByCarViewGroup {
    private final AMap aMap;
    private final List<Marker> markers = new ArrayList<>();

    public NearByCarViewGroup(Context context, AMap aMap) {
        this.aMap = aMap;
    }

    /** Replaces the shown cars with one marker per point. */
    public void setLatLngList(List<LatLng> list) {
        removeFromMap();
        for (LatLng latLng : list) {
            markers.add(aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }
}
