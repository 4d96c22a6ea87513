package com.telleren.palmcartreasure.trailer.task;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a second bound view. Both listeners route to the same fragment.onClick, which tells
 * them apart by view.
 */
class BindingClickListenerSecond extends DebouncingOnClickListener {
    final TrailerTasksFragment_ViewBinding binding;
    final TrailerTasksFragment fragment;

    BindingClickListenerSecond(TrailerTasksFragment_ViewBinding trailerTasksFragment_ViewBinding, TrailerTasksFragment trailerTasksFragment) {
        this.binding = trailerTasksFragment_ViewBinding;
        this.fragment = trailerTasksFragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }

}
