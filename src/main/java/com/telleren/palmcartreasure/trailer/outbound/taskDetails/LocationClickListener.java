/*
 * Passes clicks on to LocationFragment.onClick through ButterKnife's DebouncingOnClickListener,
 * which drops further clicks that arrive in quick succession.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LocationClickListener extends DebouncingOnClickListener {
    final LocationFragment_ViewBinding binding;
    final LocationFragment fragment;

    LocationClickListener(LocationFragment_ViewBinding binding, LocationFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
