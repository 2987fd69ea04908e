// Stand-in for AMap's Projection (map renderer SDK, not served): Web Mercator between screen pixels
// and LatLng for the camera and the view's size (256 px world at zoom 0).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double cx, cy, scale;
    private final int w, h;

    Projection(LatLng target, float zoom, int w, int h) {
        scale = 256 * Math.pow(2, zoom);
        cx = x(target.longitude) * scale;
        cy = y(target.latitude) * scale;
        this.w = w;
        this.h = h;
    }

    static double x(double lon) {
        return (lon + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static LatLng latLng(double x, double y) {
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    /**
     * Ignores bearing and tilt, which AMap's projection takes into account for a rotated or tilted
     * map.
     */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p.longitude) * scale - cx + w / 2.0),
                (int) Math.round(y(p.latitude) * scale - cy + h / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        return latLng((p.x - w / 2.0 + cx) / scale, (p.y - h / 2.0 + cy) / scale);
    }

    public double metresPerPixel(double lat) {
        return Math.cos(Math.toRadians(lat)) * 2 * Math.PI * 6378137 / scale;
    }
}
