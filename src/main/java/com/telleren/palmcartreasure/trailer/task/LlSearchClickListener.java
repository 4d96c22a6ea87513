/*
 * Click listener for ll_search. Each tap that passes the debounce goes to
 * TrailerTasksFragment.onClick with the tapped view, which shows the shadow and opens the query
 * popup below the toolbar.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounces clicks, so rapid repeat taps are not all passed on to fragment.onClick.
 */
class LlSearchClickListener extends DebouncingOnClickListener {
    final TrailerTasksFragment_ViewBinding binding;
    final TrailerTasksFragment fragment;

    LlSearchClickListener(TrailerTasksFragment_ViewBinding trailerTasksFragment_ViewBinding, TrailerTasksFragment trailerTasksFragment) {
        this.binding = trailerTasksFragment_ViewBinding;
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
