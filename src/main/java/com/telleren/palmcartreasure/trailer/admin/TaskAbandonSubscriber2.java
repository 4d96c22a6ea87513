/*
 * Reports the outcome of AdminPresenterImpl.saveTasks to the TaskView when it is active: loading
 * stops, code 0 counts as success and is passed with the server message, and errors show the empty
 * state.
 */
package com.telleren.palmcartreasure.trailer.admin;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;

class TaskAbandonSubscriber2 extends RxSubscriber<TaskAbandon> {
  final AdminPresenterImpl presenter;

  TaskAbandonSubscriber2(AdminPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void _onError() {
    if (presenter.view.isActive()) {
      presenter.view.showLoading(false);
      presenter.view.showEmpty();
    }
  }

  @Override
  protected void _onNext(TaskAbandon taskAbandon) {
    if (presenter.view.isActive()) {
      presenter.view.showLoading(false);
      boolean result = taskAbandon.getCode() == 0;
      presenter.view.showResult(result, taskAbandon.getMsg());
    }
  }
}
