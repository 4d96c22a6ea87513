package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;

/**
 * Toggles the section adapter's expanded flag on each click, then calls notifyDataSetChanged() on the fragment's
 * mAdapter.
 */
class ToggleClickListener implements View.OnClickListener {
    final TaskDetailFragment.SectionAdapter adapter;

    ToggleClickListener(TaskDetailFragment.SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.expanded = !adapter.expanded;
        adapter.fragment.mAdapter.notifyDataSetChanged();
    }
}
