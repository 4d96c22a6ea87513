package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;

/**
 * Opens FCTrailerMapActivity with type "trailer_navigation" and the current task. It is started
 * through the activity's swipeBackLayout.forward.
 */
class NavigationClickListener2 implements View.OnClickListener {
    final TaskDetailFragment fragment;

    NavigationClickListener2(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.mActivity, FCTrailerMapActivity.class);
        intent.putExtra("type", "trailer_navigation");
        intent.putExtra("taskListBean", fragment.taskListBean);
        fragment.mActivity.swipeBackLayout.forward(intent);

    }
}
