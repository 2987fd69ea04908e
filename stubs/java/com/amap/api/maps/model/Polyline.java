// Stand-in for AMap's Polyline (map renderer SDK, not served): a line kept by the map (not drawn).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Polyline extends Overlay {
    public final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        super(map);
        this.options = options;
    }
}
