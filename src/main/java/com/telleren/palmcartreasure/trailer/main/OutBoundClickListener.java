/*
 * Passes clicks to TrailerFragment.onClick. For ll_out_bound, that method opens HomeActivity
 * through the swipe-back layout without needing a task.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment's shared onClick, which tells the views apart by id.
 */
class OutBoundClickListener extends DebouncingOnClickListener {
    final TrailerFragment_ViewBinding binding;
    final TrailerFragment fragment;

    OutBoundClickListener(TrailerFragment_ViewBinding binding, TrailerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged, because onClick needs its id.
        this.fragment.onClick(view);
    }
}
