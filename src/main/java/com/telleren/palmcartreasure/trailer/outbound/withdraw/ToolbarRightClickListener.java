/*
 * Click handler for the toolbar's right-hand text. DebouncingOnClickListener drops repeat clicks,
 * and doClick passes the view to WithdrawActivity.onViewClicked, which toggles selection of every
 * row.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarRightClickListener extends DebouncingOnClickListener {
  final WithdrawActivity_ViewBinding binding;

  final WithdrawActivity activity;

  ToolbarRightClickListener(WithdrawActivity_ViewBinding binding, WithdrawActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
