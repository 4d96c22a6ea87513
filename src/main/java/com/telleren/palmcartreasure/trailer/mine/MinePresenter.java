package com.telleren.palmcartreasure.trailer.mine;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * 我的Presenter
 */

public interface MinePresenter extends BasePresenter {

    /**
     * 获取个人信息
     *
     * @param showLoading 是否显示加载
     */
    void loadPersonInfo(boolean showLoading);

    /**
     * 放弃任务
     *
     * @param showLoading 是否显示加载
     * @param latitude  latitude
     * @param longitude longitude
     */
    void abandonTask(boolean showLoading, double latitude, double longitude);


}
