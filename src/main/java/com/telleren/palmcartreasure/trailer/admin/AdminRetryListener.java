package com.telleren.palmcartreasure.trailer.admin;

/**
 * Forwards a group-count check event so the fragment can react.
 */
class AdminRetryListener implements GroupTaskCountListAdapter.RetryListener {
    final AdminTasksFragment fragment;

    AdminRetryListener(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override // com.telleren.palmcartreasure.trailer.admin.GroupTaskCountListAdapter.RetryListener
    public void onChecked() {
        this.fragment.onGroupCountChecked();
    }
}
