/*
 * Holds the binding that created it and the fragment. After the inherited debounce, each accepted
 * click on tvBottom is passed with its view to AdminTasksFragment.onClick.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomClickListener extends DebouncingOnClickListener {
  final AdminTasksFragment_ViewBinding binding;

  final AdminTasksFragment fragment;

  BottomClickListener(AdminTasksFragment_ViewBinding binding, AdminTasksFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
