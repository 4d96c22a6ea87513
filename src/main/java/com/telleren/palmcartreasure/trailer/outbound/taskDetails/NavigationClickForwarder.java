/*
 * Connects one bound view to TrailerWebFragment.onClick, so the fragment's id switch decides the
 * action for it, as it does for the fragment's other clicks.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The ButterKnife base class filters rapid repeats; each accepted click reaches the fragment's
 * onClick with its view.
 */
class NavigationClickForwarder extends DebouncingOnClickListener {
    final TrailerWebFragment_ViewBinding binding;
    final TrailerWebFragment fragment;

    NavigationClickForwarder(TrailerWebFragment_ViewBinding caller, TrailerWebFragment forward) {
        this.binding = caller;
        this.fragment = forward;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged, so onClick can match it by its id.
        this.fragment.onClick(view);
    }
}
