/*
 * Writes a managed task's checkbox state into its bean and calls the adapter's CheckedListener
 * only when the box becomes checked; unchecking just updates the bean.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.widget.CompoundButton;

import com.telleren.palmcartreasure.model.TaskManageList;

class TaskCheckListener implements CompoundButton.OnCheckedChangeListener {

  final TaskManageCheckAdapter adapter;
  final TaskManageList.DataBean.TaskListBean task;

  TaskCheckListener(TaskManageCheckAdapter adapter, TaskManageList.DataBean.TaskListBean task) {
    this.adapter = adapter;
    this.task = task;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    task.setChecked(isChecked);
    if (isChecked) {
      adapter.listener.onChecked();
    }
  }
}
