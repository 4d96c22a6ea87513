/*
 * Debounced click handler for the track fragment's start button that passes the clicked view on to
 * the fragment's onClick; the base class drops repeat taps within its debounce window.
 */
package com.telleren.palmcartreasure.trailer.track;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {

    final TrackFragment_ViewBinding binding;
    final TrackFragment fragment;

    BindingClickListener(TrackFragment_ViewBinding binding, TrackFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
