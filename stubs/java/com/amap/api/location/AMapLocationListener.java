// Stand-in for AMap's AMapLocationListener (the device's positioning SDK, not served).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
