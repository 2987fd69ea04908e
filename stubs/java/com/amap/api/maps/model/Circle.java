// Stand-in for AMap's Circle (map renderer SDK, not served): a circle kept by the map (not drawn).
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public class Circle extends Overlay {
    public final CircleOptions options;

    public Circle(AMap map, CircleOptions options) {
        super(map);
        this.options = options;
    }
}
