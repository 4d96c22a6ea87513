/*
 * Debounced click handler for the ll_tasks view that hands each accepted click to the fragment's
 * onViewClicked.
 */
package com.telleren.palmcartreasure.trailer.outbound;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LlTasksClickListener extends DebouncingOnClickListener {
    final OutBoundFragment_ViewBinding binding;
    final OutBoundFragment fragment;

    LlTasksClickListener(OutBoundFragment_ViewBinding binding, OutBoundFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // onViewClicked acts only on ll_mine, so a click routed here leads to no action.
        fragment.onViewClicked(view);
    }
}
