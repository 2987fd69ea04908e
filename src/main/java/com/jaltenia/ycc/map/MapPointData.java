package com.jaltenia.ycc.map;

import com.amap.api.maps.model.LatLng;
import com.jaltenia.user.R;

/**
 * A labelled point to mark on the map: its icon, position and text.
 */
public class MapPointData {
    private final int res;
    private final LatLng latLng;
    private final String text;

    private MapPointData(int res, LatLng latLng, String text) {
        this.res = res;
        this.latLng = latLng;
        this.text = text;
    }

    /** The order's start point, with the start icon and the start address as text. */
    public static MapPointData createStartMapPointData(String title, LatLng latLng) {
        return new MapPointData(R.drawable.ic_map_start, latLng, title);
    }

    public int getRes() {
        return res;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getText() {
        return text;
    }
}
