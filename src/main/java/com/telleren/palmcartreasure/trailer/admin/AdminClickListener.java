/*
 * Debounced click handler for the admin task screen: each click that ButterKnife's base class lets
 * through is passed straight to AdminTasksFragment.onClick with the same view.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AdminClickListener extends DebouncingOnClickListener {
    final AdminTasksFragment_ViewBinding binding;
    final AdminTasksFragment fragment;

    AdminClickListener(AdminTasksFragment_ViewBinding binding, AdminTasksFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onClick(view);
    }
}
