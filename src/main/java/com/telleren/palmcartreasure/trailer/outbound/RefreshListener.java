/*
 * Turns pull-down and pull-up gestures into task requests, using the fragment's shared page
 * counter and last known coordinates.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 刷新上下拉监听
 */
class RefreshListener implements OnRefreshLoadMoreListener {
    final OutBoundFragment fragment;

    RefreshListener(OutBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page = 1;
        // fragment.presenter must already be set, or this throws.
        fragment.presenter.requestTasks(fragment.latitude, fragment.longitude, true,
                fragment.page, fragment.pageSize, "");
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page advances before the request, so a load-more after page 1 asks for page 2 and
        // showTasks appends it.
        ++fragment.page;
        fragment.presenter.requestTasks(fragment.latitude, fragment.longitude, true,
                fragment.page, fragment.pageSize, "");
    }
}
