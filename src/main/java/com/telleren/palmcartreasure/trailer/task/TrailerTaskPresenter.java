/*
 * Presenter contract for the trailer task screen. It covers paged list loading by task type and
 * location, opening a single task, and filtered queries by number, licence and status.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.base.BasePresenter;
import com.telleren.palmcartreasure.model.TypeTaskData;

public interface TrailerTaskPresenter extends BasePresenter {

    void loadTasks(String taskType, double lat, double lng, boolean showLoadingUI, int pageIndex, int pageSize, String pTaskStatus);

    void openTask(TypeTaskData.DataBean.TaskListBean task);
    void queryTasks(boolean active, String type, String taskNo, String license, int taskStatus, int pageIndex, int pageSize, String pTaskStatus);
}
