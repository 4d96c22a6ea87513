/*
 * Passes clicks from whatever view it is set on to TrailerFragment.onClick. That method picks the
 * action by the view's id, and ll_customer opens MineActivity through the swipe-back layout.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base passes only one click until it re-enables, so a quick double tap
 * reaches onClick once.
 */
class LlCustomerClickListener extends DebouncingOnClickListener {
  final TrailerFragment_ViewBinding binding;
  final TrailerFragment fragment;

  LlCustomerClickListener(TrailerFragment_ViewBinding viewBinding, TrailerFragment trailerFragment) {
    binding = viewBinding;
    fragment = trailerFragment;
  }

  @Override
  public void doClick(View view) {
    // The view is passed on unchanged, because onClick needs its id.
    fragment.onClick(view);
  }
}
