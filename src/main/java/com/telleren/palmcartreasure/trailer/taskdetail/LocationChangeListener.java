/*
 * Receives AMap location fixes and copies province, latitude and longitude into the fragment,
 * where the download click listeners read them. A null fix or any non-zero error code resets both
 * coordinates to 0, which those listeners treat as no location. A permission or no-WiFi/AP failure
 * shows a toast only while showLocationError is set. Clearing that flag stops the toast from
 * repeating on later failures.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

class LocationChangeListener implements AMapLocationListener {
    final TaskDetailFragment fragment;

    LocationChangeListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (NullChecks.isNull(aMapLocation)) {
            fragment.latitude = 0;
            fragment.longitude = 0;
        } else if (aMapLocation.getErrorCode() == 0) {
            // Each field is copied only when the null check passes. A successful fix that lacks
            // one of them leaves the fragment's previous value in place.
            if (!NullChecks.isNull(aMapLocation.getProvince()))
                fragment.province = aMapLocation.getProvince();//省信息
            if (!NullChecks.isNull(aMapLocation.getLatitude()))
                fragment.latitude = aMapLocation.getLatitude();//获取纬度
            if (!NullChecks.isNull(aMapLocation.getLongitude()))
                fragment.longitude = aMapLocation.getLongitude();//获取经度
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(aMapLocation.getTime());
            df.format(date);//定位时间
        } else {
            // Zeroing on failure keeps a stale earlier position from enabling the downloads while
            // location is failing.
            fragment.latitude = 0;
            fragment.longitude = 0;
            int errorCode = aMapLocation.getErrorCode();
            if ((errorCode == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || errorCode == AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP) && fragment.showLocationError) {
                fragment.showLocationError = false;
                ToastUtils.showLong(R.string.loc_no_permission);
            }
            String errorInfo = aMapLocation.getErrorInfo();
            // Every failure is logged with its code and text, whether or not a toast was shown.
            Logger.d("errorCode = " + errorCode + " errorInfo = " + errorInfo);
        }

    }
}
