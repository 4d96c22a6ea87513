/*
 * Receives device location fixes and copies the province and coordinates into the fragment. A
 * missing or failed fix resets the coordinates to 0.0. The first fix with both coordinates
 * non-zero triggers onFirstLocation exactly once, guarded by the isFirstLocation flag.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class TrailerLocationListener implements AMapLocationListener {

    final TrailerMapFragment fragment;

    TrailerLocationListener(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (NullChecks.isNull(aMapLocation)) {
            fragment.currentLatitude = 0.0;
            fragment.currentLongitude = 0.0;
        } else if (aMapLocation.getErrorCode() == 0) {
            if (!NullChecks.isNull(aMapLocation.getProvince())) {
                fragment.province = aMapLocation.getProvince();      //位置
            }
            if (!NullChecks.isNull(aMapLocation.getLatitude())) {
                fragment.currentLatitude = aMapLocation.getLatitude();      //纬度
            }
            if (!NullChecks.isNull(aMapLocation.getLongitude())) {
                fragment.currentLongitude = aMapLocation.getLongitude();      //经度
            }

            //第一次访问定位时，需要当前位置的
            if (fragment.currentLatitude != 0 && fragment.currentLongitude != 0 && fragment.isFirstLocation) {
                fragment.isFirstLocation = false;
                fragment.onFirstLocation();
            }

            //解析定位结果，
            SimpleDateFormat accessTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            accessTime.format(new Date(aMapLocation.getTime()));
        } else {
            //定位失败
            fragment.currentLatitude = 0.0;     //纬度
            fragment.currentLongitude = 0.0;     //经度

            int errorCode = aMapLocation.getErrorCode();
            // Error codes 12 and 13 show the permission toast, and clearing showGpsTip limits this
            // to one toast until the flag is set again.
            if ((errorCode == 12 || errorCode == 13)) {
                if (fragment.showGpsTip) {
                    fragment.showGpsTip = false;
                    ToastUtils.showLong(R.string.loc_no_permission);
                }
            }
            // Every failure, whatever its code, is logged with the code and the error message.
            com.orhanobut.logger.Logger.d("errorCode = " + aMapLocation.getErrorCode() + " errorInfo = " + aMapLocation.getErrorInfo());
        }
    }
}
