/*
 * Passes clicks to TrailerFragment.onClick. For btn_start_task, that method checks for a current
 * task and then shows the date picker for the planned date.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same forwarding as the other delegates; the clicked view is the only thing passed on.
 */
class StartTaskClickListener extends DebouncingOnClickListener {
    final TrailerFragment_ViewBinding binding;
    final TrailerFragment fragment;

    StartTaskClickListener(TrailerFragment_ViewBinding binding, TrailerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The picker is shown through the fragment's child manager under the tag "planDate".
        this.fragment.onClick(view);
    }
}
