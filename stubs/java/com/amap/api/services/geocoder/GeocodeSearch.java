// Stand-in for AMap's GeocodeSearch (the map vendor's geocoding service, not served): reverse
// geocoding and city geocoding over the stand-in's place list (core.PlaceList). Answers come on a
// later main-looper turn, with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(
                        RegeocodeAddress.at(query.getPoint(), query.getRadius())), 1000);
            }
        });
    }

    /** Finds the city of the given name (with or without 市); an unknown name gives an empty list. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(() -> {
            List<GeocodeAddress> list = new ArrayList<>();
            PlaceList.Place c = PlaceList.city(query.getLocationName());
            if (c != null) {
                list.add(new GeocodeAddress(new LatLonPoint(c.lat, c.lon)));
            }
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(list), 1000);
            }
        });
    }
}
