/*
 * Location callback that keeps the fragment's lat and lng current for task requests. A null
 * location or any error code resets both to 0, which the load code reads as having no fix. The
 * first fix with both values non-zero hides the loading view and runs the fragment's
 * first-location step once.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class TrailerLocationListener implements AMapLocationListener {
    final TrailerTasksFragment fragment;

    TrailerLocationListener(TrailerTasksFragment trailerTasksFragment) {
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //系统没返回值
        if (NullChecks.isNull(aMapLocation)) {
            // A null result clears the position instead of keeping the previous fix.
            fragment.lat = 0;
            fragment.lng = 0;
        } else {
            //系统返回值没有错误
            if (aMapLocation.getErrorCode() == 0) {
                //不为空记录
                if (!NullChecks.isNull(aMapLocation.getLatitude())) {
                    //纬度
                    fragment.lat = aMapLocation.getLatitude();//获取纬度
                }
                //不为空记录
                if (!NullChecks.isNull(aMapLocation.getLongitude())) {
                    //经度
                    fragment.lng = aMapLocation.getLongitude();//获取经度
                }
                //两记录都不为0
                if (fragment.lat != 0 && fragment.lng != 0 && fragment.firstLocation) {
                    //隐藏进度条
                    fragment.mLoadView.smoothToHide();
                    // The flag is cleared before onFirstLocation runs, so later fixes do not
                    // repeat that step.
                    fragment.firstLocation = false;
                    fragment.onFirstLocation();
                }

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                //定位时间
                String date = df.format(new Date(aMapLocation.getTime()));
            } else { //系统返回有错误信息
                //纬度
                fragment.lat = 0.0;
                //经度
                fragment.lng = 0.0;
                //返回错误号
                int errorCode = aMapLocation.getErrorCode();
                // Only a permission error or a no-WiFi-and-access-point error shows the GPS toast,
                // and only once, while showGpsTip is still true.
                if (errorCode == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION || errorCode == AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP) {
                    if (fragment.showGpsTip) {
                        fragment.showGpsTip = false;
                        ToastUtils.showShort(R.string.gps_permission);
                    }
                }
                // Every error is logged with its code and description, whether or not a toast was
                // shown.
                com.orhanobut.logger.Logger.d("errorCode = " + aMapLocation.getErrorCode() + " errorInfo = " + aMapLocation.getErrorInfo());
            }
        }
    }
}
