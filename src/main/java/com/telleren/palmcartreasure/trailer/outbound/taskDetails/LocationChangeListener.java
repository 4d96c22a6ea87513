/*
 * Copies AMap location updates into LocationFragment fields. When the error code is 0 it stores
 * province, latitude and longitude. On an error code or a null location, both coordinates are
 * reset to 0.0 and province is left as it was.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.util.NullChecks;

import com.orhanobut.logger.Logger;

// 高德地图定位回调
class LocationChangeListener implements AMapLocationListener {
    final LocationFragment fragment;

    LocationChangeListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        //如果定位失败，可以在amapLocation 中获取错误信息
        if (!NullChecks.isNull(amapLocation)) {
            // Error code 0 is AMap's success code.
            if (amapLocation.getErrorCode() == 0) {
                if (!NullChecks.isNull(amapLocation.getProvince())) {
                    fragment.province = amapLocation.getProvince();
                }
                if (!NullChecks.isNull(amapLocation.getLatitude())) {
                    fragment.latitude = amapLocation.getLatitude();
                }
                if (!NullChecks.isNull(amapLocation.getLongitude())) {
                    fragment.longitude = amapLocation.getLongitude();
                }
            } else {
                //定位失败的情况下，可以对返回码进行判断得到具体的失败原因
                fragment.latitude = 0.0;
                // Resets to 0.0 so an earlier fix is not kept after a failed one.
                fragment.longitude = 0.0;
                Logger.d("errorCode = " + amapLocation.getErrorCode() + " errorInfo = " + amapLocation.getErrorInfo());
            }
        } else {
            // A null location is handled like a failure, but nothing is logged.
            fragment.latitude = 0.0;
            fragment.longitude = 0.0;
        }
    }
}
