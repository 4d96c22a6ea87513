/*
 * Handles each navigation reply for FCTrailerMapFragment, writing straight into the fragment's
 * views and fields reached through the poller. The error and success paths both check that the
 * fragment is still added, then hide the loading view that ShowLoadingAction2 showed. A successful
 * reply with a real position fills the bottom info panel, stores the coordinates and calls
 * moveCar.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.text.TextUtils;
import android.view.View;

import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class NavigationSubscriber extends RxSubscriber<NavigationCar> {
    final NavigationPollAction poller;

    NavigationSubscriber(NavigationPollAction poller) {
        this.poller = poller;
    }

    @Override
    protected void _onError() {
        if (poller.fragment.isAdded()) {
            poller.fragment.mLoadView.smoothToHide();
        }
    }

    @Override
    protected void _onNext(NavigationCar data) {
        if (poller.fragment.isAdded()) {
            poller.fragment.mLoadView.smoothToHide();
            // Only code 0 with a non-null payload changes anything; any other reply just leaves
            // the loading view hidden.
            if (data.getCode() == 0 && !NullChecks.isNull(data.getData())) {
                double dLatitude = data.getData().getResultLAT();
                double dLongitude = data.getData().getResultLON();
                // A position of exactly 0,0 counts as no fix: the right and park buttons are
                // hidden and the rest of the panel is left as it was.
                if (dLatitude == 0 && dLongitude == 0) {
                    poller.fragment.llRight.setVisibility(View.GONE);
                    poller.fragment.llPark.setVisibility(View.GONE);
                } else {
                    poller.fragment.deviceId = data.getData().getResultDeviceId();
                    // The right and park buttons are shown only when a device id came back. An
                    // empty id does not hide them here, so they keep their earlier visibility.
                    if (!TextUtils.isEmpty(poller.fragment.deviceId)) {
                        poller.fragment.llRight.setVisibility(View.VISIBLE);
                        poller.fragment.llPark.setVisibility(View.VISIBLE);
                    }
                    poller.fragment.tvCarNum.setText("车牌号码：" + poller.fragment.carInfo.getCarPlateNO());
                    poller.fragment.tvTimeStatus.setText("最后定位时间：" + data.getData().getCACHETIME() + "(" + data.getData().getConnectflag() + ")");
                    poller.fragment.tvLastAddress.setText("最后定位位置：" + data.getData().getResultAddress());
                    poller.fragment.rlMapBottom.setVisibility(View.VISIBLE);
                    poller.fragment.ivLocation.setVisibility(View.VISIBLE);
                    poller.fragment.rlFragment.setVisibility(View.VISIBLE);
                    // The fragment keeps the last fixed position in latitude and longitude.
                    poller.fragment.latitude = dLatitude;
                    poller.fragment.longitude = dLongitude;
                    poller.fragment.moveCar(data.getData());
                }

            }
        }
    }
}
