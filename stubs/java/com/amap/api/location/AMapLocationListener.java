/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served in a usable form): written
 * from its callers. Plain stand-in: there is no AMap location service here.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
