/*
 * Closes the task detail screen on click by calling the hosting activity's onBackPressed, just as
 * a hardware back press would.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    BackClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mActivity.onBackPressed();
    }
}
