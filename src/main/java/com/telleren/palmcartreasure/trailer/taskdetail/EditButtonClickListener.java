package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.document.FCEditActivity;

/**
 * Same behaviour as EditClickListener: opens FCEditActivity with the fragment's task under "bean",
 * via the activity's swipeBackLayout.forward.
 */
class EditButtonClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    EditButtonClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, FCEditActivity.class);
        intent.putExtra("bean", fragment.taskListBean);
        fragment.mActivity.swipeBackLayout.forward(intent);
    }
}
