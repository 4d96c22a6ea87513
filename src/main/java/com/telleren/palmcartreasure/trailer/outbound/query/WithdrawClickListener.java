/*
 * Debounced listener on the add icon. It passes the view to QueryActivity.onViewClicked, where
 * iv_add sends the checked staff ids to WithdrawActivity or asks for a selection.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener
{
    final QueryActivity_ViewBinding binding;
    final QueryActivity activity;

    WithdrawClickListener(QueryActivity_ViewBinding binding, QueryActivity activity)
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
