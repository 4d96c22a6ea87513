/*
 * Presenter contract for loading the outbound task list a page at a time, alongside the start and
 * stop that TaskPresenterImpl overrides.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.telleren.palmcartreasure.base.BasePresenter;

public interface TaskPresenter extends BasePresenter {
    /**
     * 请求拖车任务列表
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param refresh   是否刷新
     * @param page      页数
     * @param pageSize  每页显示的个数
     * @param caseNo    请求的任务接受单号
     */
    void requestTasks(double latitude, double longitude, boolean refresh, int page, int pageSize, String caseNo);
}
