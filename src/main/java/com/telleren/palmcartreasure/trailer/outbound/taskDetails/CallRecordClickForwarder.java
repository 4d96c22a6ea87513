/*
 * Built with a TrailerWebFragment_ViewBinding and its fragment. doClick never looks at which view
 * it got, so the same TrailerWebFragment.onClick runs for every click this listener accepts, and
 * that method alone decides what the click does.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced by the ButterKnife base class; each accepted click is handed to the fragment's onClick
 * with its view.
 */
class CallRecordClickForwarder extends DebouncingOnClickListener {
    final TrailerWebFragment_ViewBinding binding;
    final TrailerWebFragment fragment;

    CallRecordClickForwarder(TrailerWebFragment_ViewBinding caller, TrailerWebFragment forward) {
        this.binding = caller;
        this.fragment = forward;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
