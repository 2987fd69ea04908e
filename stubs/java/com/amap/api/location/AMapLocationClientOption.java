// Stand-in for AMap's AMapLocationClientOption (the device's positioning SDK, not served): one fix
// per start, or a fix every 2 s until stopped.
package com.amap.api.location;

public class AMapLocationClientOption {
    private boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }
}
