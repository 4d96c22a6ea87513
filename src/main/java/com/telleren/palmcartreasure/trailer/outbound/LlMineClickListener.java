package com.telleren.palmcartreasure.trailer.outbound;

import android.view.View;

import butterknife.a.b_2;

class LlMineClickListener extends b_2 {
    final OutBoundFragment_ViewBinding binding;
    final OutBoundFragment fragment;

    LlMineClickListener(OutBoundFragment_ViewBinding binding, OutBoundFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void a(View p0) {
        fragment.onViewClicked(p0);
    }
}
