/*
 * Debounced listener on the filter menu icon. It passes the clicked view to
 * QueryActivity.onViewClicked, whose iv_menu branch shows the filter popup below the toolbar.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener
{
    final QueryActivity_ViewBinding binding;
    final QueryActivity activity;

    FilterClickListener(QueryActivity_ViewBinding binding, QueryActivity activity)
    {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.onViewClicked(view);
    }
}
