package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import butterknife.a.b_2;

class LocationClickListener2 extends b_2 {
    final LocationFragment_ViewBinding binding;
    final LocationFragment fragment;

    LocationClickListener2(LocationFragment_ViewBinding locationFragment_viewBinding2, LocationFragment fragment) {
        this.binding = locationFragment_viewBinding2;
        this.fragment = fragment;
    }

    /**
     * Like LocationClickListener, this hands the clicked view straight to fragment.onClick.
     */
    @Override
    public void a(View view) {
        fragment.onClick(view);
    }
}
