package com.telleren.palmcartreasure.trailer.admin;

/**
 * Forwards the group-count adapter's retry request to the fragment.
 */
class AdminRetryListener implements GroupTaskCountListAdapter.RetryListener {
    final AdminTasksFragment fragment;

    AdminRetryListener(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override // com.telleren.palmcartreasure.trailer.admin.GroupTaskCountListAdapter.RetryListener
    public void onRetry() {
        this.fragment.retryGroupCounts();
    }
}
