/*
 * Debounced taps reach TrailerMapFragment.onClick unchanged, with the view included.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks that pass the ButterKnife debounce to the fragment's shared onClick, passing
 * along the clicked view.
 */
class RightClickListener extends DebouncingOnClickListener {

    private final TrailerMapFragment_ViewBinding binding;
    private final TrailerMapFragment fragment;

    RightClickListener(TrailerMapFragment_ViewBinding binding, TrailerMapFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The fragment's switch on the view id picks the action; for ll_right, for example, it
        // toggles the quick range panel.
        fragment.onClick(view);
    }
}
