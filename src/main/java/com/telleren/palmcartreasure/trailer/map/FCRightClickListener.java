/*
 * Forwards a debounced click to the fragment's shared onClick, where R.id.llRight toggles the
 * quick-range panel llDate between visible and gone.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the click to the fragment's onClick. The debouncing base class drops repeat clicks within
 * one frame.
 */
class FCRightClickListener extends DebouncingOnClickListener {
    final FCTrailerMapFragment_ViewBinding binding;
    final FCTrailerMapFragment fragment;

    FCRightClickListener(FCTrailerMapFragment_ViewBinding binding, FCTrailerMapFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
