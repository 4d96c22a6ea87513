/*
 * Debounced click handler that forwards each click the DebouncingOnClickListener base lets through
 * to CheckOrderFragment.onClick, passing the clicked view unchanged.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.view.View;

class CheckOrderClickListener extends butterknife.internal.DebouncingOnClickListener {

    final CheckOrderFragment_ViewBinding binding;
    final CheckOrderFragment fragment;

    CheckOrderClickListener(CheckOrderFragment_ViewBinding binding, CheckOrderFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
