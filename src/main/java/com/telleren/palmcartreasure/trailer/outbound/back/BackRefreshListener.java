package com.telleren.palmcartreasure.trailer.outbound.back;

import com.scwang.smartrefresh.layout.c.e_2;

/**
 * Refresh restarts at page 1. Load-more advances one page before loading, and that step is undone
 * on an error or an empty result.
 */
class BackRefreshListener implements e_2 {

    final BackActivity activity;

    BackRefreshListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        activity.pageIndex = 1;
        activity.finishLoadMore();
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        ++activity.pageIndex;
        activity.loadData();
    }
}
