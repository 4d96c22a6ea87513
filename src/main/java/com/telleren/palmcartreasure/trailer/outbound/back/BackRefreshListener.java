/*
 * Turns pull-to-refresh and load-more gestures into page changes and loads on BackActivity.
 */
package com.telleren.palmcartreasure.trailer.outbound.back;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class BackRefreshListener implements OnRefreshLoadMoreListener {

    final BackActivity activity;

    BackRefreshListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1; finishLoadMore then calls loadData.
        activity.pageIndex = 1;
        activity.finishLoadMore();
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is raised before the request; showTasks or rollbackPage lower it again when
        // nothing is added.
        ++activity.pageIndex;
        activity.loadData();
    }
}
