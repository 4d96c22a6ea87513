package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on rlMessage. It forwards to MineFragment.onClick, which must tell views apart
 * by id.
 */
class MessageClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  MessageClickListener(MineFragment_ViewBinding binding0, MineFragment fragment0) {
    binding = binding0;
    fragment = fragment0;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
