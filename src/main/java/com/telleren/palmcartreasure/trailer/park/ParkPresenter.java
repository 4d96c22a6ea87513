/*
 * Presenter contract for loading a device's parking addresses for a user.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * description: 设备停车地点
 */

public interface ParkPresenter extends BasePresenter {

    void loadParking(boolean isLoading,String userId,String imei);
}
