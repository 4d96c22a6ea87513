/*
 * Click listener for the fab. Each tap that passes the debounce reaches
 * TrailerTasksFragment.onClick with the tapped view, and the fab case there flips the arrow and
 * opens the list-type popup below the toolbar.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the fab. Both listeners route to the same fragment.onClick, which tells
 * them apart by view.
 */
class FabClickListener extends DebouncingOnClickListener {
    final TrailerTasksFragment_ViewBinding binding;
    final TrailerTasksFragment fragment;

    FabClickListener(TrailerTasksFragment_ViewBinding trailerTasksFragment_ViewBinding, TrailerTasksFragment trailerTasksFragment) {
        this.binding = trailerTasksFragment_ViewBinding;
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for taps that are not too close to the last
        // one.
        fragment.onClick(view);
    }

}
