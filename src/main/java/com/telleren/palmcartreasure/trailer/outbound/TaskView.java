/*
 * View contract that the task presenter drives: it receives the presenter, shows tasks or an
 * error, closes the refresh indicators and reports whether it is still attached before results are
 * delivered.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.telleren.palmcartreasure.base.ResultCallback;
import com.telleren.palmcartreasure.model.TypeTaskData;

import java.util.List;

public interface TaskView extends ResultCallback<TaskPresenter>, RefreshView {
    /**
     * 任务列表错误
     *
     * @param msg 错误返回的msg
     */
    void showError(String msg);

    /**
     * 任务列表请求成功刷新界面
     *
     * @param tasks 任务列表
     */
    void showTasks(List<TypeTaskData.DataBean.TaskListBean> tasks);


    /**
     * 拖车外出视图是否活动状态
     *
     * @return 是否活动
     */
    boolean isActive();

}
