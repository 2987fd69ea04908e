package com.jaltenia.ycc.ui.view;

import com.amap.api.maps.model.LatLng;

/**
 * A map marker picture: a point's icon inside a circle, with its text; PointMapMarkerData says
 * what to mark.
 */
public class PointCircleMapMarkerView {

    public static class PointMapMarkerData {
        private final int iconRes;
        private final LatLng latLng;

        private PointMapMarkerData(int iconRes, LatLng latLng) {
            this.iconRes = iconRes;
            this.latLng = latLng;
        }

        /** size: the picture's size in dp. */
        public static PointMapMarkerData createData(int iconRes, LatLng latLng, String text, int size) {
            return new PointMapMarkerData(iconRes, latLng);
        }

        public int getIconRes() {
            return iconRes;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }
}
