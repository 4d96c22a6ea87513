/*
 * A view contract for task screens: the presenter reaches it through ResultCallback and drives
 * loading, result text, the group list or the empty state.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.GroupList;

import java.util.List;

public interface TaskView extends ResultCallback<TaskPresenter> {
    void showLoading(boolean isLoadMore);

    void showResult(boolean isLoadMore, String result);

    void showGroups(List<GroupList.DataBean.GroupListBean> groupListBeans);

    void showEmpty();

    boolean isActive();
}
