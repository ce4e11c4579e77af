/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served in a usable form): written
 * from its callers. Plain stand-in: there is no AMap location service here.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The location client. A started location reports, on the main thread, a failed fix with
 * {@link AMapLocation#ERROR_CODE_SERVICE_UNAVAILABLE}; stopLocation and onDestroy cancel a pending
 * report.
 */
public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = () -> {
        if (this.listener != null) {
            this.listener.onLocationChanged(
                    new AMapLocation(AMapLocation.ERROR_CODE_SERVICE_UNAVAILABLE, "定位服务不可用"));
        }
    };
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    /** Ends the client: no report arrives after this. */
    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }
}
