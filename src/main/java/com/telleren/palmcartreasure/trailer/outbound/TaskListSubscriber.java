/*
 * Receives the task-list reply on the main thread and turns it into view calls. Whenever the view
 * is still active, it closes the refresh indicators before showing tasks or an error.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import com.telleren.palmcartreasure.model.TypeTaskData;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;

/**
 * 请求拖车任务订阅者
 */
class TaskListSubscriber extends RxSubscriber<TypeTaskData> {
    final TaskPresenterImpl presenter;

    TaskListSubscriber(TaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void _onError() {
        // showError shows the empty layout only when the failed load was for page 1.
        if (presenter.view.isActive()) {
            presenter.view.finishRefresh();
            presenter.view.showError("");
        }
    }

    @Override
    protected void _onNext(TypeTaskData taskData) {
        // Like the error path, an answer that comes after the view has gone is dropped.
        if (!presenter.view.isActive()) {
            return;
        }
        int resCode = taskData.getCode();
        presenter.view.finishRefresh();
        if (resCode == 0) {
            // A null data block, a missing list or an empty list all count as errors, so on page 1
            // the empty layout appears.
            if (NullChecks.isNull(taskData.getData())
                    || NullChecks.isNull(taskData.getData().getTaskList())
                    || taskData.getData().getTaskList().size() <= 0) {
                presenter.view.showError("无数据");
            } else {
                presenter.view.showTasks(taskData.getData().getTaskList());

            }
        } else {
            // A non-zero code is handled the same way as empty data.
            presenter.view.showError("code异常");
        }
    }
}
