package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Group leader listener that sends the click to the fragment's shared onClick, which tells buttons
 * apart by the view; debouncing ignores rapid repeat taps.
 */
class GroupFragmentLeaderClick extends DebouncingOnClickListener {
  final GroupFragment_ViewBinding binding;

  final GroupFragment target;

  GroupFragmentLeaderClick(GroupFragment_ViewBinding binding, GroupFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
