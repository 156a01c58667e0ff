// Stand-in for AMap's location result (see AMapLocationClient): the device's fix, or an error code (0: none) and text.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {
    static final int ERROR_CODE_NO_FIX = 4;
    static final int ERROR_CODE_PERMISSION = 12;
    /** Where the fix came from: 1 satellites, 5 network. */
    private static final int TYPE_GPS = 1;
    private static final int TYPE_NETWORK = 5;

    private final int errorCode;
    private final String errorInfo;

    AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
        errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo) {
        super(LocationManager.NETWORK_PROVIDER);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? TYPE_GPS : TYPE_NETWORK;
    }
}
