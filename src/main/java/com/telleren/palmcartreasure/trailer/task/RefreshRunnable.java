/*
 * Runnable that sets the fragment's swipe-refresh indicator to the flag fixed at construction, so
 * the change can be run later on the UI.
 */
package com.telleren.palmcartreasure.trailer.task;

class RefreshRunnable implements Runnable {
    final TrailerTasksFragment fragment;
    final boolean refreshing;

    RefreshRunnable(TrailerTasksFragment trailerTasksFragment, boolean refreshing) {
        this.fragment = trailerTasksFragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {

        fragment.mSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
