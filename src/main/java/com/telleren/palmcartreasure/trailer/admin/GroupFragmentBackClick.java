/*
 * Click listener that passes a debounced click on to GroupFragment.onClick, where the view id
 * picks the action; binding is only held, never used here.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards back-icon clicks to the fragment; the debouncing base drops rapid repeats.
 */
class GroupFragmentBackClick extends DebouncingOnClickListener {
  final GroupFragment_ViewBinding binding;

  final GroupFragment target;

  GroupFragmentBackClick(GroupFragment_ViewBinding binding, GroupFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
