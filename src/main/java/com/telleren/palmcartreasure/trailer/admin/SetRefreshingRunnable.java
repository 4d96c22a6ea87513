/*
 * Runnable that applies a refresh flag, fixed when it is constructed, to
 * AdminTasksFragment.mSwipeRefreshLayout when run, so the spinner state can be applied later than
 * it is chosen.
 */
package com.telleren.palmcartreasure.trailer.admin;

class SetRefreshingRunnable implements Runnable {
    final boolean active;
    final AdminTasksFragment fragment;

    SetRefreshingRunnable(AdminTasksFragment fragment, boolean active) {
        this.fragment = fragment;
        this.active = active;
    }

    @Override
    public void run() {
        this.fragment.mSwipeRefreshLayout.setRefreshing(this.active);
    }
}
