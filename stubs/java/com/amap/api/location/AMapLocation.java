/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served in a usable form): written
 * from its callers. Plain stand-in: there is no AMap location service here.
 */
package com.amap.api.location;

/** A location result: error code 0 with an administrative division code, or a failure. */
public class AMapLocation {
    /** No location service could be reached. */
    public static final int ERROR_CODE_SERVICE_UNAVAILABLE = 1;

    private final int errorCode;
    private final String errorInfo;
    private String adCode;

    public AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }
}
