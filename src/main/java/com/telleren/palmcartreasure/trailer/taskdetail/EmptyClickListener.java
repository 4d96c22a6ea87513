/*
 * Click listener bound to a TaskDetailFragment whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    EmptyClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
