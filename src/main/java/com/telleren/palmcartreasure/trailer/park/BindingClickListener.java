/*
 * A debounced listener for the navigation icon. DebouncingOnClickListener drops rapid repeat
 * clicks, and the clicks that pass go to ParkFragment.onClick, which acts on the view id.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindingClickListener extends DebouncingOnClickListener {
    final ParkFragment_ViewBinding binding;
    final ParkFragment fragment;

    BindingClickListener(ParkFragment_ViewBinding binding, ParkFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
