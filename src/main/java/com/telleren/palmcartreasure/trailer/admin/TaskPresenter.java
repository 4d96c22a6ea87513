package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.TaskManageList;

import java.util.List;

public interface TaskPresenter extends BasePresenter {
    void loadTasks( String memo,boolean isLoadMore, int pageNumber, int end, String startDate, String endDate);
    /**
     * saveTasks takes the edited task list with the same paging flag and page number.
     */
    void saveTasks(boolean isLoadMore, int pageNumber, List<TaskManageList.DataBean.TaskListBean> taskListBeans);
}
