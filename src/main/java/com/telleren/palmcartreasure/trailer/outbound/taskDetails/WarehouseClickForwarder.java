/*
 * Debounced click listener that TrailerWebFragment_ViewBinding sets on ll_warehouse; it passes the
 * clicked view on to the fragment's onClick.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WarehouseClickForwarder extends DebouncingOnClickListener {
    final TrailerWebFragment_ViewBinding binding;
    final TrailerWebFragment fragment;

    WarehouseClickForwarder(TrailerWebFragment_ViewBinding caller, TrailerWebFragment forward) {
        this.binding = caller;
        this.fragment = forward;
    }

    @Override
    public void doClick(View view) {
        // The feedback and download views reach this same onClick too, each with its own view.
        this.fragment.onClick(view);
    }
}
