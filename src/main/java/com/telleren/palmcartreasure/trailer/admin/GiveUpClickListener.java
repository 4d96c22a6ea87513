/*
 * Stores the binding and the fragment. A click on tvGiveUp that passes the inherited debounce
 * goes, with its view, to AdminTasksFragment.onClick.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiveUpClickListener extends DebouncingOnClickListener {
  final AdminTasksFragment_ViewBinding binding;

  final AdminTasksFragment fragment;

  GiveUpClickListener(AdminTasksFragment_ViewBinding binding, AdminTasksFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
