/*
 * Keeps a group task's checked flag in step with its checkbox and calls the adapter's
 * CheckedListener only when the box becomes checked; unchecking just updates the bean.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.widget.CompoundButton;

import com.telleren.palmcartreasure.model.GroupTaskQuery;

class GroupTaskCheckListener implements CompoundButton.OnCheckedChangeListener {

  final GroupTaskListAdapter adapter;
  final GroupTaskQuery.DataBean.TaskListBean task;

  GroupTaskCheckListener(GroupTaskListAdapter adapter, GroupTaskQuery.DataBean.TaskListBean task) {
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
