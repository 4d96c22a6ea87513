/*
 * Receives location fixes and copies the province, latitude and longitude onto the fragment, where
 * other handlers read them. A null fix or a non-zero error code sets both coordinates to zero,
 * which DatePickCallback treats as no fix. The first fix with both coordinates non-zero loads
 * tasks. When checkPersonalInfo is set, that fix also requests personal info, which
 * PersonalInfoSubscriber handles; both flags are cleared first, so later fixes repeat neither
 * step.
 */
package com.telleren.palmcartreasure.trailer.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.MtApplication;
import com.telleren.palmcartreasure.api.LoginService;
import com.telleren.palmcartreasure.net.NetManager;
import com.telleren.palmcartreasure.util.NullChecks;

import java.text.SimpleDateFormat;
import java.util.Date;

class LocationListener implements AMapLocationListener {
  final TrailerFragment fragment;

  LocationListener(TrailerFragment trailerFragment) {
    this.fragment = trailerFragment;
  }

  @Override public void onLocationChanged(AMapLocation aMapLocation) {
    if (NullChecks.isNull(aMapLocation)) {
      fragment.latitude = 0D;
      fragment.longitude = 0D;
    } else if (aMapLocation.getErrorCode() == 0) {
      if (!NullChecks.isNull(aMapLocation.getProvince())) {
        fragment.province = aMapLocation.getProvince();
      }

      if (!NullChecks.isNull(aMapLocation.getLatitude())) {
        fragment.latitude = aMapLocation.getLatitude();
      }

      if (!NullChecks.isNull(aMapLocation.getLongitude())) {
        fragment.longitude = aMapLocation.getLongitude();
      }

      if (fragment.latitude != 0.0 && fragment.longitude != 0.0) {
        // isFirstLocation is cleared before loadTasks, so every later fix skips this block and
        // tasks load only once while the flag stays false.
        if (fragment.isFirstLocation) {
          fragment.isFirstLocation = false;

          fragment.loadTasks();

          if (fragment.checkPersonalInfo) {
            fragment.checkPersonalInfo = false;

            NetManager.getInstance()
                .create(LoginService.class)
                .getPersonalInfo(MtApplication.prefs.getString("USERID"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PersonalInfoSubscriber(LocationListener.this));
          }
        }
      }

      SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      df.format(new Date(aMapLocation.getTime()));//定位时间
    } else {//显示错误信息

      // Zeroing the coordinates here stops an earlier good fix from being used to start a task
      // after location fails.
      fragment.latitude = 0D;
      fragment.longitude = 0D;

      com.orhanobut.logger.Logger.d(("errorCode = " + aMapLocation.getErrorCode()
          + " errorInfo = "
          + aMapLocation.getErrorInfo()));
    }
  }
}
