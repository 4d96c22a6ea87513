/*
 * Click handler that moves from the task detail screen to the trailer map; each click builds a new
 * intent from the fragment's current taskListBean.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.content.Intent;
import android.view.View;

import com.telleren.palmcartreasure.trailer.map.FCTrailerMapActivity;

/**
 * Opens FCTrailerMapActivity in "trailer_navigation" mode with the fragment's task under
 * "taskListBean", via the activity's swipeBackLayout.forward.
 */
class NavigationClickListener implements View.OnClickListener {
    final TaskDetailFragment fragment;

    NavigationClickListener(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.mActivity, FCTrailerMapActivity.class);
        // "trailer_navigation" is the only type value this listener sends to the map screen.
        intent.putExtra("type", "trailer_navigation");
        intent.putExtra("taskListBean", fragment.taskListBean);
        fragment.mActivity.swipeBackLayout.forward(intent);
    }
}
