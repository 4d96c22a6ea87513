package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.a.b_2;

class LocationClickListener extends b_2 {
    final LocationFragment_ViewBinding binding;
    final LocationFragment fragment;

    LocationClickListener(LocationFragment_ViewBinding locationFragment_viewBinding2, LocationFragment fragment) {
        this.binding = locationFragment_viewBinding2;
        this.fragment = fragment;
    }

    /**
     * Passes the clicked view to fragment.onClick unchanged, so the branching on which view was
     * clicked happens there.
     */
    @Override
    public void a(View view) {
        fragment.onClick(view);
    }
}
