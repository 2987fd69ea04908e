// Stand-in for AMap's map controller (map renderer SDK, not served): camera, projection, the
// overlays it keeps, the info window and the listeners of the plain MapView. Camera moves apply at
// once; onCameraChangeFinish follows on a later main-looper turn.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Overlay;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    // Until a move, the camera shows Beijing at city zoom, as the vendor's map starts.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;
    private boolean finishPending;
    OnMapLoadedListener loadedListener;
    InfoWindowAdapter infoWindowAdapter;
    Marker infoMarker;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
        refresh();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera.target, camera.zoom, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        cameraMoved(true);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** A drag of the view by (dx, dy) pixels; the finish callback comes when the finger lifts. */
    void pan(float dx, float dy, boolean finish) {
        if (dx != 0 || dy != 0) {
            Point centre = new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy));
            camera = new CameraPosition(getProjection().fromScreenLocation(centre), camera.zoom);
        }
        cameraMoved(finish);
    }

    private void cameraMoved(boolean finish) {
        refresh();
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
        if (finish && !finishPending) {
            finishPending = true;
            handler.post(() -> {
                finishPending = false;
                if (cameraListener != null) {
                    cameraListener.onCameraChangeFinish(camera);
                }
            });
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(this, options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(this, options));
    }

    private <T extends Overlay> T add(T overlay) {
        overlays.add(overlay);
        refresh();
        return overlay;
    }

    /** Removes every marker, line and circle, and the info window. */
    public void clear() {
        overlays.clear();
        infoMarker = null;
        refresh();
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        if (overlay == infoMarker) {
            infoMarker = null;
        }
        refresh();
    }

    public void showInfoWindow(Marker marker) {
        infoMarker = marker;
        refresh();
    }

    public void refresh() {
        view.refresh();
    }

    /** The plain map shows no location dot: these settings are taken and not used. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationType(int type) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }
}
