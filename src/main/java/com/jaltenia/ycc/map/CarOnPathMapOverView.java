package com.jaltenia.ycc.map;

import android.content.Context;

import com.amap.api.maps.AMap;

/**
 * Overlay of the driver's car on the order route; tells its listener when the driver's route has
 * been found.
 */
public class CarOnPathMapOverView {
    private OnListener listener;

    public CarOnPathMapOverView(Context context, AMap aMap) {
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onDriverRouteSuccess();
    }
}
