// Helper of the AMap map stand-in (not an AMap class): a marker, line or circle kept by the map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public abstract class Overlay {
    protected final AMap map;

    Overlay(AMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
