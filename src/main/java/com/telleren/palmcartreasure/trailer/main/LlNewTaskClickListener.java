/*
 * Click handler for the llNewTask view. As a butterknife debouncing listener it drops clicks until
 * it re-enables itself, then passes the view to the fragment's onClick.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LlNewTaskClickListener extends DebouncingOnClickListener {
  final TrailerFragment_ViewBinding binding;
  final TrailerFragment fragment;

  LlNewTaskClickListener(TrailerFragment_ViewBinding viewBinding, TrailerFragment trailerFragment) {
    binding = viewBinding;
    fragment = trailerFragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
