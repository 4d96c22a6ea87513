/*
 * Routes clicks from a view set up by TrailerWebFragment_ViewBinding into
 * TrailerWebFragment.onClick, where the view's id selects the action.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The ButterKnife base class debounces clicks; each accepted click goes to the fragment's onClick
 * with the view.
 */
class SubmitReportClickForwarder extends DebouncingOnClickListener {
    final TrailerWebFragment_ViewBinding binding;
    final TrailerWebFragment fragment;

    /**
     * Both references are final and set once, so each forwarder serves exactly one binding and one
     * fragment.
     */
    SubmitReportClickForwarder(TrailerWebFragment_ViewBinding caller, TrailerWebFragment forward) {
        this.binding = caller;
        this.fragment = forward;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
