/*
 * Debounced click handler that the view binding attaches to ll_select, the llSelect view; each
 * accepted click hands the view to TrailerMapFragment.onClick.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectClickListener extends DebouncingOnClickListener {
  final TrailerMapFragment_ViewBinding binding;

  final TrailerMapFragment fragment;

  SelectClickListener(TrailerMapFragment_ViewBinding viewBinding, TrailerMapFragment fragment) {
    binding = viewBinding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
