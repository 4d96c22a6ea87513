/*
 * Same forwarding as the back listener: a debounced click goes to GroupFragment.onClick, which
 * closes the leader drawer when the view id is tv_no.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards "no" clicks to the fragment; the debouncing base drops rapid repeats.
 */
class GroupFragmentNoClick extends DebouncingOnClickListener {
  final GroupFragment_ViewBinding binding;

  final GroupFragment target;

  GroupFragmentNoClick(GroupFragment_ViewBinding binding, GroupFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
