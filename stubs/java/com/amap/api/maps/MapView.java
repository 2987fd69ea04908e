// Stand-in for AMap's MapView (map renderer SDK, not served): a plain view that draws no map; it
// shows the info window as a child view above its marker, pans by drag, and reports onMapLoaded
// once, on a main-looper turn after onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private AMap map;
    private View infoWindow;
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xffece8df);
    }

    public void onCreate(Bundle savedInstanceState) {
        final AMap m = getMap();
        m.handler.post(() -> {
            if (m.loadedListener != null) {
                m.loadedListener.onMapLoaded();
            }
        });
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /**
     * Empty, like onPause and onSaveInstanceState; AMap's MapView uses them to resume, pause and
     * save its map.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only drops pending posts such as the onMapLoaded call; AMap's MapView also releases its map
     * here.
     */
    public void onDestroy() {
        if (map != null) {
            map.handler.removeCallbacksAndMessages(null);
        }
    }

    void refresh() {
        Marker marker = map.infoMarker;
        View w = null;
        if (marker != null && map.infoWindowAdapter != null) {
            w = map.infoWindowAdapter.getInfoWindow(marker);
            if (w == null) {
                w = map.infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (w != infoWindow) {
            if (infoWindow != null) {
                removeView(infoWindow);
            }
            infoWindow = w;
            if (w != null) {
                if (w.getParent() != null) {
                    ((ViewGroup) w.getParent()).removeView(w);
                }
                addView(w, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        placeInfoWindow();
    }

    private void placeInfoWindow() {
        if (infoWindow != null && map.infoMarker != null) {
            Point p = map.getProjection().toScreenLocation(map.infoMarker.getPosition());
            infoWindow.setTranslationX(p.x - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(p.y - infoWindow.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) {
            placeInfoWindow();
        }
    }

    /**
     * Pans by one-finger drag only, with no pinch or double-tap zoom, which AMap's MapView
     * handles.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map == null) {
            return false;
        }
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            map.pan(lastX - e.getX(), lastY - e.getY(), false);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            map.pan(0, 0, true);
        }
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }
}
