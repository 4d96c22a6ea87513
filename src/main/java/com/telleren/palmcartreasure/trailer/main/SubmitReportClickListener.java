/*
 * Passes clicks to TrailerFragment.onClick. For btn_submit_report, that method opens
 * TrailerCompleteActivity with type "submit_report" for the current task.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing comes from the base class; every accepted click reaches fragment.onClick with its
 * view.
 */
class SubmitReportClickListener extends DebouncingOnClickListener {
    final TrailerFragment_ViewBinding binding;
    final TrailerFragment fragment;

    SubmitReportClickListener(TrailerFragment_ViewBinding binding, TrailerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The view is passed on unchanged, because onClick needs its id.
        this.fragment.onClick(view);
    }
}
