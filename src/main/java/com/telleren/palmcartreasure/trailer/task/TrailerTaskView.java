/*
 * View contract driven by the presenter and its subscribers. The subscribers skip every UI call
 * when isActive returns false.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.TypeTaskData;

import java.util.List;

public interface TrailerTaskView extends ResultCallback<TrailerTaskPresenter> {
    void setLoading(boolean active);
    void showTaskDetail(TypeTaskData.DataBean.TaskListBean task);

    boolean isActive();

    void showTasks(List<TypeTaskData.DataBean.TaskListBean> datas);

    void showEmpty();

    void showError();

}
