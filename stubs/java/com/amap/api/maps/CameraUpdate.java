// Stand-in for AMap's CameraUpdate (map renderer SDK, not served): a change of the camera for a view size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition from, int width, int height);
}
