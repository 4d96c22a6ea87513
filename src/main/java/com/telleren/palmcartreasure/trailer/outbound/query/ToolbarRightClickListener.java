/*
 * Debounced listener on the toolbar's right text. It passes the view to
 * QueryActivity.onViewClicked, where tv_toolbar_right checks or unchecks every staff row at once.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarRightClickListener extends DebouncingOnClickListener
{
    final QueryActivity_ViewBinding binding;
  final QueryActivity activity;

    ToolbarRightClickListener(QueryActivity_ViewBinding binding, QueryActivity activity)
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
