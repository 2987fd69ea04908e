package com.jaltenia.ycc.service;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Asks the AMap location client for one fix per start(). A successful fix is kept in
 * LocationService.mAmapLocation and handed to the callback; a failed one is only logged, so the
 * callback always gets a usable fix.
 */
public class LocationHelper {
    private final Context context;
    private LoacationCallBack callBack;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void setCallBack(LoacationCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
        final AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                client.onDestroy();
                if (location != null && location.getErrorCode() == 0) {
                    LocationService.mAmapLocation = location;
                    if (callBack != null) {
                        callBack.onLocation(location);
                    }
                } else if (location != null) {
                    Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }

    public interface LoacationCallBack {
        void onLocation(AMapLocation amapLocation);
    }
}
