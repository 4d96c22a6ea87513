package com.telleren.palmcartreasure.trailer.outbound;

/**
 * 拖车外出，刷新视图
 */
public interface RefreshView {
    /**
     * 上拉加载取消
     */
    void finishLoadMore();

    /**
     * 下拉刷新取消
     */
    void finishRefresh();
}
