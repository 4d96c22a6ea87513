package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's debouncing base drops rapid repeat clicks before they reach the fragment.
 */
class AdminClickListener extends DebouncingOnClickListener {
    final AdminTasksFragment_ViewBinding binding;
    final AdminTasksFragment fragment;

    AdminClickListener(AdminTasksFragment_ViewBinding adminTasksFragment_ViewBinding, AdminTasksFragment adminTasksFragment) {
        this.binding = adminTasksFragment_ViewBinding;
        this.fragment = adminTasksFragment;
    }

    @Override
    public void doClick(View p0) {
        this.fragment.onClick(p0);
    }
}
