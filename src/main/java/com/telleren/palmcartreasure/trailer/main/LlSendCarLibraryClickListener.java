/*
 * Passes clicks to TrailerFragment.onClick. For the ll_send_car_library id, that method opens
 * FCTrailerMapActivity with type "send_car_library" and the current task.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the same fragment onClick, so that handler receives the clicked
 * view.
 */
class LlSendCarLibraryClickListener extends DebouncingOnClickListener {
    final TrailerFragment_ViewBinding binding;
    final TrailerFragment fragment;

    LlSendCarLibraryClickListener(TrailerFragment_ViewBinding binding, TrailerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Nothing opens when no task card is selected, because openMap checks hasTask first.
        this.fragment.onClick(view);
    }
}
