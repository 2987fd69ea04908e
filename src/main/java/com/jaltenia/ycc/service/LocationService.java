package com.jaltenia.ycc.service;

import com.amap.api.location.AMapLocation;

/**
 * Holds the last successful location fix (set by LocationHelper), which the city pickers show as
 * the located city. Null until the first fix.
 */
public class LocationService {
    public static AMapLocation mAmapLocation;
}
