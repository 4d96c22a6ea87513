package com.telleren.palmcartreasure.trailer.outbound.home;

import android.view.View;

import butterknife.a.b_2;

/**
 * Forwards filter icon clicks to HomeActivity.onClick, which branches on the view id.
 */
class HomeFilterClickListener extends b_2 {
  final HomeActivity_ViewBinding binding;
  final HomeActivity activity;
  HomeFilterClickListener(HomeActivity_ViewBinding binding, HomeActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void a(View view) {
    activity.onClick(view);
  }
}
