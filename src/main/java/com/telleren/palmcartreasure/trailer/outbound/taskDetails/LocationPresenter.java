package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.base.BasePresenter;

/**
 * GPS数据呈现器，此接口定义了GPS操作
 */
public interface LocationPresenter extends BasePresenter {
    /**
     * 查询gps数据
     *
     * @param active 是否显示加载状态
     */
    void queryLocation(boolean active, String userId, String imei, String startTime);
}
