/*
 * Butter Knife debounced listener, which drops rapid repeat clicks. It passes each accepted click,
 * with its view, on to EditFragment.onClick.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditClickAction extends DebouncingOnClickListener {
  final EditFragment_ViewBinding binding;

  final EditFragment fragment;

  EditClickAction(EditFragment_ViewBinding binding, EditFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
