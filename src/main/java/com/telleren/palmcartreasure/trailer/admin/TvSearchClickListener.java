/*
 * Every accepted click is passed with its view to fragment.onClick. The stored binding is kept but
 * not read anywhere in this class.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to fragment.onClick. The ButterKnife base class drops repeat clicks that arrive
 * before the main thread runs again.
 */
class TvSearchClickListener extends DebouncingOnClickListener {
  final StaiffFragment_ViewBinding binding;
  final StaiffFragment fragment;

  TvSearchClickListener(StaiffFragment_ViewBinding binding, StaiffFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
