package com.telleren.palmcartreasure.trailer.outbound;

import com.scwang.smartrefresh.layout.c.e_2;

/**
 * 刷新上下拉监听
 */
class RefreshListener implements e_2 {
    final OutBoundFragment fragment;

    RefreshListener(OutBoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        fragment.page = 1;
        fragment.presenter.requestTasks(fragment.latitude, fragment.longitude, true,
                fragment.page, fragment.pageSize, "");
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        ++fragment.page;
        fragment.presenter.requestTasks(fragment.latitude, fragment.longitude, true,
                fragment.page, fragment.pageSize, "");
    }
}
