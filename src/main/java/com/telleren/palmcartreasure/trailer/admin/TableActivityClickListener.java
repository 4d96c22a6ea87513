/*
 * Sends debounced clicks to TableActivity.onClick; ButterKnife's DebouncingOnClickListener drops
 * rapid repeat taps before doClick runs.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TableActivityClickListener extends DebouncingOnClickListener {
  final TableActivity_ViewBinding binding;
  final TableActivity activity;

  TableActivityClickListener(TableActivity_ViewBinding binding, TableActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
