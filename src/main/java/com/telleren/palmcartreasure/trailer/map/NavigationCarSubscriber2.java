/*
 * Handles the car-position response for FCTrailerMapFragment. An error shows llSorry, and a
 * non-zero code or null data shows llNoData. A usable position fills the plate, time and address
 * texts, reveals the map panels and stores the point as both start and end LatLng. It then draws
 * the car marker and, when the server sent a time, starts polling from that time.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

import java.math.BigDecimal;

class NavigationCarSubscriber2 extends RxSubscriber<NavigationCar> {
  final FCTrailerMapFragment fragment;

  NavigationCarSubscriber2(FCTrailerMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected void _onError() {
    // The isAdded check skips every view update once the fragment is detached; both callbacks
    // apply it.
    if (fragment.isAdded()) {
      fragment.mLoadView.smoothToHide();
      fragment.llSorry.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void _onNext(NavigationCar mNavigationCar) {
    if (fragment.isAdded()) {
      fragment.mLoadView.smoothToHide();
      // Success needs code 0 and a non-null data object; anything else falls through to the
      // no-data panel at the end.
      if (mNavigationCar.getCode() == 0 && !NullChecks.isNull(mNavigationCar.getData())) {
        double lat = mNavigationCar.getData().getResultLAT();
        double lng = mNavigationCar.getData().getResultLON();
        // A position of exactly 0,0 counts as no location, so the no-data panel shows and the
        // track and park entries are hidden.
        if (lat == 0 && lng == 0) {
          fragment.llNoData.setVisibility(View.VISIBLE);
          fragment.llRight.setVisibility(View.GONE);
          fragment.llPark.setVisibility(View.GONE);
        } else {
          fragment.deviceId = mNavigationCar.getData().getResultDeviceId();
          // The track and park entries appear only with a device id. deviceId is also what
          // TrackTimeRangeListener passes to the track screen.
          if (!TextUtils.isEmpty(fragment.deviceId)) {
            fragment.llRight.setVisibility(View.VISIBLE);
            fragment.llPark.setVisibility(View.VISIBLE);
          } 
          fragment.tvCarNum.setText("车牌号码：" + fragment.carInfo.getCarPlateNO());
          fragment.tvTimeStatus.setText("最后定位时间：" + mNavigationCar.getData().getCACHETIME() + "(" + mNavigationCar.getData().getConnectflag() + ")");
          fragment.tvLastAddress.setText("最后定位位置：" + mNavigationCar.getData().getResultAddress());
          fragment.rlMapBottom.setVisibility(View.VISIBLE);
          fragment.ivLocation.setVisibility(View.VISIBLE);
          fragment.rlFragment.setVisibility(View.VISIBLE);
          fragment.latitude = lat;
          fragment.longitude = lng;
          // Going through the shortest string form and back yields the same double. Start and end
          // start at the same point.
          BigDecimal bigDecimalLatitude = new BigDecimal(String.valueOf(fragment.latitude));
          BigDecimal bigDecimalLongitude = new BigDecimal(String.valueOf(fragment.longitude));
          fragment.mStartLatLng = new LatLng(bigDecimalLatitude.doubleValue(), bigDecimalLongitude.doubleValue());
          fragment.mEndLatLng = new LatLng(bigDecimalLatitude.doubleValue(), bigDecimalLongitude.doubleValue());

          fragment.showCarMarker();

          // mServerTime is replaced and polling started only when the response carries a non-empty
          // server time.
          if (!TextUtils.isEmpty(mNavigationCar.getData().getServerTime())) {
            fragment.mServerTime = mNavigationCar.getData().getServerTime();
            fragment.startPolling(fragment.mServerTime);
          }
        }
      } else {
        fragment.llNoData.setVisibility(View.VISIBLE);
      }
    }
  }
}
