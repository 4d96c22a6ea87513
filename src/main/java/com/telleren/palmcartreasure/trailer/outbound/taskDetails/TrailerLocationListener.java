/*
 * Copies location updates into fields of a TrailerWebFragment. A successful fix updates province,
 * latitude and longitude. A null location or an error code resets the coordinates to 0.0 and logs
 * the error code and info, and error 12 or 13 can also show a toast.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

class TrailerLocationListener implements AMapLocationListener {

    final TrailerWebFragment fragment;

    TrailerLocationListener(TrailerWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 0.0, 0.0 stands for no position, so coordinates from an earlier fix are not kept after a
        // failed update.
        if (NullChecks.isNull(aMapLocation)) {
            fragment.latitude = 0.0;
            fragment.longitude = 0.0;
        } else {
            if (aMapLocation.getErrorCode() == 0) {
                // Each value is copied only when present, so a missing province keeps the last one
                // stored.
                if (!NullChecks.isNull(aMapLocation.getProvince())) {
                    fragment.province = aMapLocation.getProvince();
                }
                if (!NullChecks.isNull(aMapLocation.getLatitude())) {
                    fragment.latitude = aMapLocation.getLatitude();
                }
                if (!NullChecks.isNull(aMapLocation.getLongitude())) {
                    fragment.longitude = aMapLocation.getLongitude();
                }
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(aMapLocation.getTime()));
            } else {
                fragment.latitude = 0.0;
                fragment.longitude = 0.0;
                int errorCode = aMapLocation.getErrorCode();
                // 12、13 时只提示一次
                if ((errorCode == 12 || errorCode == 13) && fragment.showLocationErrorToast) {
                    // The flag is cleared before the toast, so later errors 12 or 13 are only
                    // logged.
                    fragment.showLocationErrorToast = false;
                    ToastUtils.showLong(R.string.loc_no_permission);
                }
                Logger.d("errorCode = " + errorCode + " errorInfo = " + aMapLocation.getErrorInfo());
            }
        }
    }
}
