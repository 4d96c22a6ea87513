/*
 * Forwards debounced taps on the filter icon to HomeActivity.onClick, which tells the icons apart
 * by view id. ButterKnife's base class drops taps that come in too quickly.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFilterClickListener extends DebouncingOnClickListener {
  final HomeActivity_ViewBinding binding;
  final HomeActivity activity;
  HomeFilterClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
