/*
 * Load-more callback for the task list. It moves the fragment's page index to the next page and
 * asks the presenter for that page, using the current task type, location and status filter.
 */
package com.telleren.palmcartreasure.trailer.task;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.OnLoadMoreListener;
import com.telleren.palmcartreasure.util.NullChecks;
import com.telleren.palmcartreasure.util.ToastUtils;

class LoadMoreListener implements OnLoadMoreListener {
    final TrailerTasksFragment fragment;

    LoadMoreListener(TrailerTasksFragment trailerTasksFragment) {
        this.fragment = trailerTasksFragment;

    }

    @Override
    public void onLoadMore(boolean noMoreFooterShow) {
        // The call is skipped while nextPageIndex still equals the page already requested (for
        // example 2 and 2), unless the footer flag is true.
        if (fragment.pageIndex == fragment.nextPageIndex && !noMoreFooterShow) {
            return;
        }
        fragment.isLoadMore = true;
        fragment.pageIndex = fragment.nextPageIndex;
        if (!NullChecks.isNull(fragment.taskType)) {
            // TrailerLocationListener stores exactly 0 when it has no fix, so no request goes out
            // until a location arrives.
            if (fragment.lat != 0 && fragment.lng != 0) {
                fragment.presenter.loadTasks(fragment.taskType, fragment.lat, fragment.lng, false, fragment.pageIndex, TrailerTasksFragment.PAGE_SIZE, fragment
                        .filterStatus);
            } else {
                ToastUtils.showLong(R.string.app_main_location_faile);
            }
        }
    }
}
