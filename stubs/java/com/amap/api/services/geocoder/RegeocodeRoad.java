// Stand-in for AMap's RegeocodeRoad (the map vendor's geocoding service, not served): a named road near the point.
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
