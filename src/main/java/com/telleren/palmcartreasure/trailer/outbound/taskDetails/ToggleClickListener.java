/*
 * Flips the expanded flag held in a ToggleState, then redraws every row of the fragment's list
 * adapter so the rows reflect it.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final TrailerWebFragment.ToggleState holder;

    ToggleClickListener(TrailerWebFragment.ToggleState holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        holder.expanded = !holder.expanded;
        holder.fragment.listAdapter.notifyDataSetChanged();
    }
}
