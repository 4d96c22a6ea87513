/*
 * Click listener extending ButterKnife's DebouncingOnClickListener; it keeps the fragment and its
 * binding, and doClick passes the clicked view to the fragment's onClick.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FragmentClickListener3 extends DebouncingOnClickListener {
    final TaskDetailFragment_ViewBinding binding;
    final TaskDetailFragment fragment;

    FragmentClickListener3(TaskDetailFragment_ViewBinding binding, TaskDetailFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
