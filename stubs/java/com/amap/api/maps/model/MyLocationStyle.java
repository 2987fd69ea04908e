// Stand-in for AMap's MyLocationStyle (map renderer SDK, not served); the plain map draws no dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}
