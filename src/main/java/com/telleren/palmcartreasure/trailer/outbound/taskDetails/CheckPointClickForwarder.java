/*
 * Stores the binding and fragment passed in and adds no logic of its own: a click that gets past
 * debouncing reaches TrailerWebFragment.onClick unchanged, and the action depends only on what
 * that method does with the view.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The ButterKnife base class debounces clicks; each accepted click is delivered to the fragment's
 * onClick with its view.
 */
class CheckPointClickForwarder extends DebouncingOnClickListener {
    final TrailerWebFragment_ViewBinding binding;
    final TrailerWebFragment fragment;

    CheckPointClickForwarder(TrailerWebFragment_ViewBinding caller, TrailerWebFragment forward) {
        this.binding = caller;
        this.fragment = forward;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
