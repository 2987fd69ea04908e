// Stand-in for AMap's AoiItem (the map vendor's geocoding service, not served): a named area near the point.
package com.amap.api.services.geocoder;

public class AoiItem {
    private final String name;

    AoiItem(String name) {
        this.name = name;
    }

    public String getAoiName() {
        return name;
    }
}
