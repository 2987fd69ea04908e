// Stand-in for AMap's Marker (map renderer SDK, not served): a point kept by the map (not drawn),
// or a pin at a pixel of the view.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker extends Overlay {
    private final MarkerOptions options;
    private Point pinOffset;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        super(map);
        this.options = options;
    }

    /**
     * A marker pinned to a pixel stays there while the map moves; its position is the point under
     * it. The pixel is kept relative to the view's centre, so a pin set before the view has a size
     * stays in place when it gets one.
     */
    public void setPositionByPixels(int x, int y) {
        Point centre = centre();
        pinOffset = new Point(x - centre.x, y - centre.y);
        map.refresh();
    }

    private Point centre() {
        return map.getProjection().toScreenLocation(map.getCameraPosition().target);
    }

    public LatLng getPosition() {
        if (pinOffset != null) {
            Point centre = centre();
            return map.getProjection().fromScreenLocation(new Point(centre.x + pinOffset.x, centre.y + pinOffset.y));
        }
        return options.position;
    }

    public void setZIndex(float zIndex) {
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The plain map does not animate: the marker stays where it is. */
    public boolean startAnimation() {
        return animation != null;
    }
}
