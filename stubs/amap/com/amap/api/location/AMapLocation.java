// Stand-in for the AMap location SDK (a device): one location result. It is an android.location.Location
// with AMap's error code (0 = a fix), error text and province.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    // AMap's documented codes used by this stand-in.
    // 0: location succeeded.
    public static final int LOCATION_SUCCESS = 0;
    // 12: location permission missing (neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION granted).
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    // 13: network location failed (no Wi-Fi/cell fix) and GPS is not available: no provider has a fix.
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    // 14: satellite location failed, not enough satellites: GPS-only mode and GPS has no fix.
    public static final int ERROR_CODE_FAILURE_NOENOUGHSATELLITES = 14;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
