/*
 * Receives AMap location updates and copies the coordinates into MineFragment's latitude and
 * longitude fields, which fall back to 0 when no fix is available. Permission failures and
 * failures with no Wi-Fi or access point raise a toast only while the fragment's showLocationError
 * flag allows it. Every failed update is logged.
 */
package com.telleren.palmcartreasure.trailer.mine;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 位置监听类
 */

class MineLocationListener implements AMapLocationListener {

    final MineFragment fragment;

    MineLocationListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null update resets both coordinates to 0 rather than keeping the last fix.
        if (NullChecks.isNull(aMapLocation)) {
            fragment.latitude = 0;
            fragment.longitude = 0;
            return;
        }
        // Error code 0 means a valid fix; any other code resets the coordinates to 0 before the
        // error handling below runs.
        if (aMapLocation.getErrorCode() == 0) {
            if (!NullChecks.isNull(aMapLocation.getLatitude())) {
                fragment.latitude = aMapLocation.getLatitude();
            }
            if (!NullChecks.isNull(aMapLocation.getLongitude())) {
                fragment.longitude = aMapLocation.getLongitude();
            }
            //定位时间
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(aMapLocation.getTime());
            df.format(date);

        } else {
            fragment.latitude = 0;
            fragment.longitude = 0;
            //定位失败，错误码12、13时只提示一次
            int errorCode = aMapLocation.getErrorCode();
            if (errorCode == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || errorCode == AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP) {
                // Clearing the flag here means that repeated failures of these two kinds don't
                // repeat the toast.
                if (fragment.showLocationError) {
                    fragment.showLocationError = false;
                    ToastUtils.showLong(R.string.error_can_not_location);
                }
            }
            com.orhanobut.logger.Logger.d("errorCode = " + errorCode
                    + " errorInfo = " + aMapLocation.getErrorInfo());
        }
    }
}
