/*
 * Passes clicks to TrailerFragment.onClick. For the ll_dot_trailer id, that method opens
 * CheckOrderActivity for the current task after hasTask confirms one is shown.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards debounced clicks to the fragment's shared onClick, passing the clicked view through
 * unchanged.
 */
class LlDotTrailerClickListener extends DebouncingOnClickListener {
    final TrailerFragment_ViewBinding binding;
    final TrailerFragment fragment;

    LlDotTrailerClickListener(TrailerFragment_ViewBinding binding, TrailerFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // Without a current task, onClick only shows the "暂无任务" toast.
        this.fragment.onClick(view);
    }
}
