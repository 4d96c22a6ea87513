/*
 * Debounced click listener bound to the rlMessage view; the click goes to MineFragment.onClick,
 * with the clicked view as its only input.
 */
package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MessageClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  MessageClickListener(MineFragment_ViewBinding binding, MineFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
