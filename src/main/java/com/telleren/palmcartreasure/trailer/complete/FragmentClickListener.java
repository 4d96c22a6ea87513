/*
 * Passes each click that the debouncing base class lets through straight to the fragment's
 * onClick, so the fragment decides what each clicked view does.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.view.View;

class FragmentClickListener extends butterknife.internal.DebouncingOnClickListener {
    final TrailerCompleteFragment_ViewBinding binding;
    final TrailerCompleteFragment fragment;

    FragmentClickListener(TrailerCompleteFragment_ViewBinding binding, TrailerCompleteFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
