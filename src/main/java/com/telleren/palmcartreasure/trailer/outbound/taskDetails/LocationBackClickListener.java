/*
 * Keeps the LocationFragment binding and the fragment it was built with, and passes each debounced
 * click to LocationFragment.onClick, whose switch on the view's id either closes the screen or
 * starts navigation to the vehicle.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationBackClickListener extends DebouncingOnClickListener {
    final LocationFragment_ViewBinding binding;
    final LocationFragment fragment;

    LocationBackClickListener(LocationFragment_ViewBinding binding, LocationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Like LocationClickListener, this hands the clicked view straight to fragment.onClick.
     */
    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
