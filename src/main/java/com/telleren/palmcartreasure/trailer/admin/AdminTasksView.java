/*
 * View contract the admin task presenter drives: loading, refresh and page-state toggles, group
 * counts and group task lists, a single task, full and further task lists, an empty state, and
 * message, error and result display.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.GroupTaskCount;
import com.telleren.palmcartreasure.model.GroupTaskQuery;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.model.TypeTaskData;

import java.util.List;

public interface AdminTasksView extends ResultCallback<AdminTasksPresenter> {

    void showLoading(boolean active);

    void hideLoading();

    void showGroupCounts(List<GroupTaskCount.DataBean.TaskCountListBean> data);

    void showGroupTasks(List<GroupTaskQuery.DataBean.TaskListBean> grouptasklist);

    void showTask(TypeTaskData.DataBean.TaskListBean tasklist);

    void showTaskList(List<TaskManageList.DataBean.TaskListBean> taskList);

    void showEmpty();

    void showMoreTasks(List<TaskManageList.DataBean.TaskListBean> taskList);

    void setRefreshing(boolean active);

    void showMessage(boolean active,String message);

    void showError(boolean active,String message);

    /**
     * Callbacks such as AdminDownloadCallback check this before updating the screen and skip their
     * view updates when it returns false.
     */
    boolean isActive();

    void showResult(boolean active, String message, String title);

    void showPageState(boolean active, int pagestate);


}
