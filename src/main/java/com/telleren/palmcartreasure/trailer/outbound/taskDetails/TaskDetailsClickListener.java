/*
 * Forwards clicks from the task details screen's views to TaskDetailsActivity.onClick, and the
 * debouncing base class drops taps that follow too closely on an earlier one.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskDetailsClickListener extends DebouncingOnClickListener {
  final TaskDetailsActivity_ViewBinding binding;

  final TaskDetailsActivity activity;

  TaskDetailsClickListener(TaskDetailsActivity_ViewBinding binding,
      TaskDetailsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
