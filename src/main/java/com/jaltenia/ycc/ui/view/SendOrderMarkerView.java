/*
 * Keeps at most one marker on the given AMap. draw removes any previous marker, then adds one at
 * the data's point with its icon resource, and removeFromMap clears it.
 */
package com.jaltenia.ycc.ui.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * Marks the start of an order that waits for a driver (the picture of PointCircleMapMarkerView).
 */
public class SendOrderMarkerView {
    private final AMap aMap;
    private Marker marker;

    public SendOrderMarkerView(Context context, AMap aMap) {
        this.aMap = aMap;
    }

    public void draw(PointCircleMapMarkerView.PointMapMarkerData data) {
        removeFromMap();
        // Anchor 0.5, 0.5 puts the icon's centre on the point.
        marker = aMap.addMarker(new MarkerOptions().position(data.getLatLng()).anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(data.getIconRes())));
    }

    public void removeFromMap() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }
}
