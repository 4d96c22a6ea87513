/*
 * Receives location callbacks and writes the fix straight into the fragment's latitude and
 * longitude fields. Both are reset to 0.0 when the callback brings no location or reports an
 * error, so 0.0 is what the fragment sees for no position.
 */
package com.telleren.palmcartreasure.login;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.telleren.palmcartreasure.util.NullChecks;

class LoginLocationListener implements AMapLocationListener {

  final LoginFragment fragment;

  LoginLocationListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onLocationChanged(AMapLocation amapLocation) {
    if (NullChecks.isNull(amapLocation)) {
      fragment.latitude = 0.0;
      fragment.longitude = 0.0;
    } else {
      // An error code of 0 means a usable fix; any other value takes the failure branch.
      if (amapLocation.getErrorCode() == 0) {
        //可在其中解析amapLocation获取相应内容。
        if (!NullChecks.isNull(amapLocation.getLatitude())) {
          fragment.latitude = amapLocation.getLatitude();
        }
        if (!NullChecks.isNull(amapLocation.getLongitude())) {
          fragment.longitude = amapLocation.getLongitude();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定位时间
        df.format(new Date(amapLocation.getTime()));
      } else {
        fragment.latitude = 0.0;
        fragment.longitude = 0.0;
        //定位失败时,可通过ErrCode（错误码）信息来确定失败的原因,errInfo是错误信息,详见错误码表。
        int errorCode = amapLocation.getErrorCode();
        String errorInfo = amapLocation.getErrorInfo();
        // Failure details are only logged; the zeroed coordinates are all the fragment gets.
        com.orhanobut.logger.Logger.d("errorCode = " + errorCode + " errorInfo = " + errorInfo);
      }
    }
  }
}
