/*
 * Handles each polled car-position reply. It hides the loading indicator, and when the reply has
 * code 0, data and a non-zero position, it refreshes the plate, last-fix time and address texts,
 * stores the coordinates on the fragment and calls moveCar. Work is skipped once the fragment is
 * detached, since its views may then be gone.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.text.TextUtils;
import android.view.View;

import com.telleren.palmcartreasure.model.NavigationCar;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

class NavigationCarCallback extends RxSubscriber<NavigationCar> {

    final NavigationCarPoller owner;

    NavigationCarCallback(NavigationCarPoller owner) {
        this.owner = owner;
    }

    @Override
    protected void _onError() {
        // A failed poll only hides the indicator, so the screen keeps the last known position; the
        // first-load subscriber instead shows the error panel.
        if (owner.fragment.isAdded()) {
            owner.fragment.mLoadView.smoothToHide();
        }
    }

    @Override
    protected void _onNext(NavigationCar navigationCar) {
        if (owner.fragment.isAdded()) {
            owner.fragment.mLoadView.smoothToHide();
            if (navigationCar.getCode() == 0 && !NullChecks.isNull(navigationCar.getData())) {
                double latitude = navigationCar.getData().getResultLAT();
                double longitude = navigationCar.getData().getResultLON();
                // Only the exact pair 0.0, 0.0 counts as invalid; a fix of 0.0, 116.4 still goes
                // to the else branch.
                if (latitude == 0.0 && longitude == 0.0) {
                    //经纬度出现错误
                    owner.fragment.llRight.setVisibility(View.GONE);
                    owner.fragment.llPark.setVisibility(View.GONE);
                } else {
                    owner.fragment.deviceId = navigationCar.getData().getResultDeviceId();
                    // The two buttons are shown only for a non-empty device id, and this branch
                    // does not hide them when the id is empty.
                    if (!TextUtils.isEmpty(owner.fragment.deviceId)) {
                        owner.fragment.llRight.setVisibility(View.VISIBLE);
                        owner.fragment.llPark.setVisibility(View.VISIBLE);
                    }
                    owner.fragment.tvCarNum.setText("车牌号码：" + owner.fragment.taskListBean.licensePlateNO);
                    owner.fragment.tvTimeStatus.setText("最后定位时间：" + navigationCar.getData().getCACHETIME()
                            + "(" + navigationCar.getData().getConnectflag() + ")");
                    owner.fragment.tvLastAddress.setText("最后定位位置：" + navigationCar.getData().getResultAddress());
                    owner.fragment.rlMapBottom.setVisibility(View.VISIBLE);
                    owner.fragment.ivLocation.setVisibility(View.VISIBLE);
                    owner.fragment.rlFragment.setVisibility(View.VISIBLE);

                    //车辆位置的经纬度
                    owner.fragment.targetLatitude = latitude;
                    owner.fragment.targetLongitude = longitude;
                    // moveCar runs after the target fields are set, so the navigation button
                    // already reads the new position.
                    owner.fragment.moveCar(navigationCar.getData());
                }
            }
        }
    }
}
