/*
 * Handles the first car-position reply for the map screen. On success with a non-zero position it
 * fills the car details, stores the target coordinates, places the car marker with start and end
 * at the same point, and starts polling from the server time if one was sent. Any failure shows an
 * error or no-data panel, and nothing runs once the fragment is detached.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

import java.math.BigDecimal;

class NavigationCarSubscriber extends RxSubscriber<NavigationCar> {

    final TrailerMapFragment fragment;

    NavigationCarSubscriber(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void _onError() {
        // A request error shows llSorry, while a reply without usable data shows llNoData further
        // down.
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            fragment.llSorry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void _onNext(NavigationCar navigationCar) {
        if (fragment.isAdded()) {
            fragment.mLoadView.smoothToHide();
            if (navigationCar.getCode() == 0 && !NullChecks.isNull(navigationCar.getData())) {
                double latitude = navigationCar.getData().getResultLAT();
                double longitude = navigationCar.getData().getResultLON();
                // The exact pair 0.0, 0.0 is treated as no position: it shows llNoData and hides
                // the device-dependent buttons.
                if (latitude == 0.0 && longitude == 0.0) {
                    //经纬度出现错误
                    fragment.llNoData.setVisibility(View.VISIBLE);
                    fragment.llRight.setVisibility(View.GONE);
                    fragment.llPark.setVisibility(View.GONE);
                } else {
                    fragment.deviceId = navigationCar.getData().getResultDeviceId();
                    if (!TextUtils.isEmpty(fragment.deviceId)) {
                        fragment.llRight.setVisibility(View.VISIBLE);
                        fragment.llPark.setVisibility(View.VISIBLE);
                    }
                    fragment.tvCarNum.setText("车牌号码：" + fragment.taskListBean.licensePlateNO);
                    fragment.tvTimeStatus.setText("最后定位时间：" + navigationCar.getData().getCACHETIME()
                            + "(" + navigationCar.getData().getConnectflag() + ")");
                    fragment.tvLastAddress.setText("最后定位位置：" + navigationCar.getData().getResultAddress());
                    fragment.rlMapBottom.setVisibility(View.VISIBLE);
                    fragment.ivLocation.setVisibility(View.VISIBLE);
                    fragment.rlFragment.setVisibility(View.VISIBLE);

                    fragment.targetLatitude = latitude;
                    fragment.targetLongitude = longitude;
                    //车辆位置的经纬度
                    BigDecimal bigDecimalLatitude = new BigDecimal(String.valueOf(fragment.targetLatitude));
                    BigDecimal bigDecimalLongitude = new BigDecimal(String.valueOf(fragment.targetLongitude));
                    fragment.startLatLng = new LatLng(bigDecimalLatitude.doubleValue(), bigDecimalLongitude.doubleValue());
                    fragment.endLatLng = new LatLng(bigDecimalLatitude.doubleValue(), bigDecimalLongitude.doubleValue());
                    // showCarMarker is called only after startLatLng and endLatLng are set.
                    fragment.showCarMarker();
                    // Without a server time startPolling is skipped, and the screen keeps this
                    // single fix.
                    if (!TextUtils.isEmpty(navigationCar.getData().getServerTime())) {
                        fragment.serverTime = navigationCar.getData().getServerTime();
                        fragment.startPolling(fragment.serverTime);
                    }
                }
            } else {
                //无轨迹信息
                fragment.llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
