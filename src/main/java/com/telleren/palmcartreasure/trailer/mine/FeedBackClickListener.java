/*
 * Debounced click listener for the rlFeedBack view that forwards to MineFragment.onClick, which
 * receives only the clicked view and must tell the sources apart by it.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedBackClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  FeedBackClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
