/*
 * Feeds AMap location fixes into AdminTasksFragment's mLatitude and mLongitude, resetting both to
 * 0.0 on a null location or a nonzero error code, and calls loadAfterLocation once, when the first
 * fix with both values nonzero arrives.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.util.NullChecks;

import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

class AdminLocationListener implements AMapLocationListener {
    final AdminTasksFragment fragment;

    AdminLocationListener(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (NullChecks.isNull(location)) {
            this.fragment.mLatitude = 0.0;
            this.fragment.mLongitude = 0.0;
            return;
        }
        // Error code 0 is the success case; any other code falls through to the reset and the log
        // line below.
        if (location.getErrorCode() == 0) {
            if (!NullChecks.isNull(location.getLatitude())) {
                this.fragment.mLatitude = location.getLatitude();
            }
            if (!NullChecks.isNull(location.getLongitude())) {
                this.fragment.mLongitude = location.getLongitude();
            }
            // load only once, after the first valid position is known
            if (this.fragment.mLatitude != 0.0 && this.fragment.mLongitude != 0.0 && this.fragment.mFirstLocation) {
                this.fragment.mFirstLocation = false;
                this.fragment.loadAfterLocation();
            }
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
            return;
        }
        this.fragment.mLatitude = 0.0;
        this.fragment.mLongitude = 0.0;
        Logger.d("errorCode = " + location.getErrorCode() + " errorInfo = " + location.getErrorInfo());
    }
}
