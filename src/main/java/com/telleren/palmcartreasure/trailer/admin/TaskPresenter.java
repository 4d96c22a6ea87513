package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.TaskManageList;

import java.util.List;

public interface TaskPresenter extends BasePresenter {
    void loadGroups(String type, boolean isLoadMore, int pageNumber, int pageSize, String startDate, String endDate);
    /**
     * saveTasks assigns the task list to the group groupId, with the same paging flag.
     */
    void saveTasks(boolean isLoadMore, int groupId, List<TaskManageList.DataBean.TaskListBean> taskListBeans);
}
