package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.TaskManageList;
import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import java.util.List;
import java.util.Map;

/**
 * Server calls of the admin task screen; the answers go to AdminTasksView.
 */
public interface AdminTasksPresenter extends BasePresenter {

    /**
     * One page of the "unabsorbed" or "back" tasks, with their distance from lat/lon. A null
     * filter is left out.
     *
     * @param pullToRefresh the swipe-refresh indicator shows the load, not the loading view
     */
    void loadTasks(String taskType, boolean pullToRefresh, int pageIndex, int pageSize, double lat, double lon,
                   String applyCd, String mobile, String licensePlateNo);

    /**
     * The groups with their task counts.
     */
    void loadGroupCounts(boolean pullToRefresh);

    /**
     * The tasks of the groups and filters in query (the keys of AdminService.groupTaskQuery).
     */
    void loadGroupTasks(boolean pullToRefresh, Map<String, Object> query);

    /**
     * Gives the tasks up; the outcome goes to showResult.
     */
    void giveUpTasks(List<TaskManageList.DataBean.TaskListBean> tasks);

    /**
     * The full trailer task behind a list row; it goes to showTask.
     */
    void loadTask(int agencyID, int caseID, int datasource);

    /**
     * Exports the tasks of query to an Excel file in the public Downloads folder.
     */
    void exportTasks(Map<String, Object> query, TaskDetailFragment.DownloadListener listener);
}
