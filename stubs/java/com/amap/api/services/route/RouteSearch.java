// Stand-in for AMap's RouteSearch (the map vendor's routing service, not served): a drive route
// from the start through the passed points to the end (an end of null is left out), each leg a
// straight step of 11 points. The answer comes on a later main-looper turn, with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        /**
         * The mode, avoid polygons and avoid road are dropped here, whereas AMap plans the drive
         * route with the chosen strategy and keeps out of the given areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(() -> {
            List<LatLonPoint> stops = new ArrayList<>();
            stops.add(query.fromAndTo.from);
            if (query.passedBy != null) {
                stops.addAll(query.passedBy);
            }
            stops.add(query.fromAndTo.to);
            stops.removeAll(Collections.singleton(null));
            List<DriveStep> steps = new ArrayList<>();
            for (int i = 1; i < stops.size(); i++) {
                LatLonPoint a = stops.get(i - 1), b = stops.get(i);
                List<LatLonPoint> line = new ArrayList<>();
                for (int k = 0; k <= 10; k++) {
                    line.add(new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / 10,
                            a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / 10));
                }
                steps.add(new DriveStep(line));
            }
            List<DrivePath> paths = new ArrayList<>();
            // Always a single path, whereas AMap can return several candidate paths for one query.
            paths.add(new DrivePath(steps));
            if (listener != null) {
                listener.onDriveRouteSearched(new DriveRouteResult(paths), 1000);
            }
        });
    }
}
