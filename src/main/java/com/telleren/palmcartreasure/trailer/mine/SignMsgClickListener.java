package com.telleren.palmcartreasure.trailer.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on rlSignMsg. It forwards to the shared MineFragment.onClick, which tells views
 * apart by id.
 */
class SignMsgClickListener extends DebouncingOnClickListener {
  final MineFragment_ViewBinding binding;
  final MineFragment fragment;

  SignMsgClickListener(MineFragment_ViewBinding binding0, MineFragment fragment0) {
    binding = binding0;
    fragment = fragment0;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
