/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served in a usable form): written
 * from its callers. Plain stand-in: there is no AMap location service here.
 */
package com.amap.api.location;

/** Location settings, shared by reference with the client. */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private long httpTimeOut;
    private AMapLocationMode locationMode;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    public enum AMapLocationMode {
        Battery_Saving
    }
}
