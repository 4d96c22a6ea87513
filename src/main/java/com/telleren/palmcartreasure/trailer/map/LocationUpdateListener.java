/*
 * Receives AMap location callbacks and copies the province and coordinates into shared
 * FCTrailerMapFragment fields. A null location or a non-zero error code sets both coordinates to
 * 0, so 0 serves as the "no position" value the rest of the fragment can test. The first update
 * with both coordinates non-zero calls onFirstLocation once, guarded by mIsFirstLocation.
 */
package com.telleren.palmcartreasure.trailer.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class LocationUpdateListener implements AMapLocationListener {
  final FCTrailerMapFragment fragment;

  LocationUpdateListener(FCTrailerMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLocationChanged(AMapLocation aLocation) {
    if (NullChecks.isNull(aLocation)) {
      fragment.mCurrentLat = 0;
      fragment.mCurrentLon = 0;
    } else {
      int locationCode = aLocation.getErrorCode();
      if (locationCode == 0) {
        if (!NullChecks.isNull(aLocation.getProvince())) {
          fragment.mProvince = aLocation.getProvince();
        }
        if (!NullChecks.isNull(aLocation.getLatitude())) {
          fragment.mCurrentLat = aLocation.getLatitude();
        }
        if (!NullChecks.isNull(aLocation.getLongitude())) {
          fragment.mCurrentLon = aLocation.getLongitude();
        }
        // A zero on either axis counts as no fix yet, so the one-time onFirstLocation call waits
        // for a later update that has both values.
        if (fragment.mCurrentLat != 0 && fragment.mCurrentLon != 0){
          if (fragment.mIsFirstLocation) {
            fragment.mIsFirstLocation = false;
            fragment.onFirstLocation();
          }
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(aLocation.getTime());
        df.format(date);
      } else {
        //定位失败
        fragment.mCurrentLat = 0;
        fragment.mCurrentLon = 0;
        // For these two codes the loc_no_permission toast shows at most once per fragment, because
        // mShowLocationHint is cleared; every failure, including these, is then logged with its
        // code and info.
        if ((locationCode == 12) || ((locationCode == 13))) {
          if (fragment.mShowLocationHint) {
            fragment.mShowLocationHint = false;
            ToastUtils.showLong(R.string.loc_no_permission);
          }
        }
        com.orhanobut.logger.Logger.d("errorCode = " + locationCode + " errorInfo = " + aLocation.getErrorInfo());
      }
    }
  }
}
