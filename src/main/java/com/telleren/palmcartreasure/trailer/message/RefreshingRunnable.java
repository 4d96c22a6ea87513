/*
 * Runnable holding a fixed target state for the fragment's swipe refresh indicator, so it can be
 * posted and applied later.
 */
package com.telleren.palmcartreasure.trailer.message;

class RefreshingRunnable implements Runnable {
    final MessageFragment fragment;
    final boolean refreshing;

    RefreshingRunnable(MessageFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        fragment.mSwipeRefreshLayout.setRefreshing(refreshing);
    }
}
