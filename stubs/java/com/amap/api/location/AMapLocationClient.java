// Stand-in for AMap's AMapLocationClient (the device's positioning SDK, not served): hands the
// listener an AMapLocation (see AMapLocation.current) on a later main-looper turn after start.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                // In this stub the repeat is fixed at 2 s, unlike AMap's client, which takes the
                // interval from the option.
                handler.postDelayed(this, 2000);
            }
            if (listener != null) {
                listener.onLocationChanged(AMapLocation.current());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
