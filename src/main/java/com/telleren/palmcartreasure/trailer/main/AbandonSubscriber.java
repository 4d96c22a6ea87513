/*
 * Handles the server's reply to the task submission started from the date picker. On success it
 * clears the fragment's task views, task list, current task, mode and badges, then redraws the
 * pager and reloads tasks. An error or a non-zero code only hides the progress view and shows a
 * failure toast.
 */
package com.telleren.palmcartreasure.trailer.main;

import com.telleren.palmcartreasure.model.TaskAbandon;
import com.telleren.palmcartreasure.net.RxSubscriber;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

class AbandonSubscriber extends RxSubscriber<TaskAbandon> {
  final DatePickCallback owner;

  AbandonSubscriber(DatePickCallback owner) {
    this.owner = owner;
  }

  @Override protected void _onError() {
    // Replies can arrive after the fragment is detached, so the UI is touched only while it is
    // still added.
    if (owner.fragment.isAdded()) {
      owner.fragment.mLoadView.smoothToHide();//隐藏进度条
      ToastUtils.showLong("操作失败");
    }
  }

  @Override protected void _onNext(TaskAbandon taskAbandon) {
    if (owner.fragment.isAdded()) {
      owner.fragment.mLoadView.smoothToHide();//隐藏进度条

      if (taskAbandon.getCode() == 0) {//任务开始成功
        ToastUtils.showLong("操作成功");

        owner.fragment.viewList.clear();
        owner.fragment.taskList.clear();//清除带处理任务集合
        owner.fragment.currentTask = null;//清除当前任务
        owner.fragment.taskMode = -1;//当前也没有任何模式了
        if (!NullChecks.isNull(owner.fragment.totalBadge)) {
          owner.fragment.totalBadge.hide(true);
        }

        if (!NullChecks.isNull(owner.fragment.newTaskBadge)) {
          owner.fragment.newTaskBadge.hide(true);
        }

        owner.fragment.adapter.notifyDataSetChanged();

        owner.fragment.loadTasks();
      } else {
        ToastUtils.showLong("操作失败");
      }
    }
  }
}
