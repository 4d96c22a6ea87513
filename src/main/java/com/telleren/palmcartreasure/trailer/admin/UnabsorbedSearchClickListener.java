/*
 * Keeps the binding that built it and the fragment. Each click on tvUnabsorbedSearch accepted by
 * the inherited debounce is forwarded, with that view, to AdminTasksFragment.onClick.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnabsorbedSearchClickListener extends DebouncingOnClickListener {
  final AdminTasksFragment_ViewBinding binding;

  final AdminTasksFragment fragment;

  UnabsorbedSearchClickListener(AdminTasksFragment_ViewBinding binding,
      AdminTasksFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onClick(view);
  }
}
