/*
 * Butter Knife debounced listener, which drops rapid repeat clicks. It passes each accepted click,
 * with the clicked view, to FCEditFragment.onClick.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FCEditBindingClickAction extends DebouncingOnClickListener {
  final FCEditFragment_ViewBinding binding;

  final FCEditFragment fragment;

  FCEditBindingClickAction(FCEditFragment_ViewBinding binding, FCEditFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
