package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.document.FCEditActivity;

/**
 * Opens FCEditActivity with the fragment's task under "bean", launched through the activity's
 * swipeBackLayout rather than the fragment.
 */
class EditClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    EditClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, FCEditActivity.class);
        intent.putExtra("bean", fragment.taskListBean);
        fragment.mActivity.swipeBackLayout.forward(intent);
    }
}
