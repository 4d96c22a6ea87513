/*
 * Mirrors a task-count checkbox into its bean's checked flag; the adapter's CheckedListener is
 * called only when the box turns checked, not when it is unchecked.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.widget.CompoundButton;

import com.telleren.palmcartreasure.model.GroupTaskCount;

class GroupTaskCountCheckListener implements CompoundButton.OnCheckedChangeListener {

  final GroupTaskCountListAdapter adapter;
  final GroupTaskCount.DataBean.TaskCountListBean task;

  GroupTaskCountCheckListener(GroupTaskCountListAdapter adapter, GroupTaskCount.DataBean.TaskCountListBean task) {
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
