package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.GroupList;

import java.util.List;

/**
 * Contract for showing a group list and opening a group page.
 */
public interface GroupListView extends BasePresenter {
    void showGroupList(boolean reload, List<GroupList.DataBean.GroupListBean> lists);

    void showGroupPage(String url, boolean isRefreshNews, int mNextPosition, int mPageSize);
}
