/*
 * Screen contract the presenter drives: list, no-data, error and loading states. isActive lets
 * callers drop late results; the presenter arrives through onResult.
 */
package com.telleren.palmcartreasure.trailer.park;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.ParkData;

import java.util.List;

/**
 * description: 设备停车地点
 */

public interface ParkView extends ResultCallback<ParkPresenter> {

    void showAddresses(List<ParkData.DataBean.AddressListBean> addresses);
    void showNoData();

    //展示加载进度
    void showLoading(boolean isLoading);
    void showError();
    boolean isActive();

}
