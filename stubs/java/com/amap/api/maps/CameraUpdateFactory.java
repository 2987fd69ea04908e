// Stand-in for AMap's CameraUpdateFactory (map renderer SDK, not served).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static float clamp(double zoom) {
        return (float) Math.max(3, Math.min(20, zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int width, int height) {
                return new CameraPosition(target, clamp(zoom));
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int width, int height) {
                return new CameraPosition(from.target, clamp(zoom));
            }
        };
    }

    /** Centres on the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds b, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition from, int width, int height) {
                double x1 = Projection.x(b.southwest.longitude), x2 = Projection.x(b.northeast.longitude);
                double y1 = Projection.y(b.northeast.latitude), y2 = Projection.y(b.southwest.latitude);
                LatLng centre = Projection.latLng((x1 + x2) / 2, (y1 + y2) / 2);
                double fit = Math.min((width - left - right) / ((x2 - x1) * 256),
                        (height - top - bottom) / ((y2 - y1) * 256));
                float zoom = fit > 0 && !Double.isInfinite(fit)
                        ? clamp(Math.log(fit) / Math.log(2)) : from.zoom;
                return new CameraPosition(centre, zoom);
            }
        };
    }
}
