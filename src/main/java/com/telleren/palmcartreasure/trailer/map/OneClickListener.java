/*
 * Debounced click handler that the view binding attaches to tv_one; each accepted click hands the
 * view to TrailerMapFragment.onClick for handling.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneClickListener extends DebouncingOnClickListener {
  final TrailerMapFragment_ViewBinding binding;

  final TrailerMapFragment fragment;

  OneClickListener(TrailerMapFragment_ViewBinding viewBinding, TrailerMapFragment fragment) {
    binding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
