/*
 * Check events from GroupTaskListAdapter are relayed to AdminTasksFragment.onGroupTaskChecked; the
 * listener passes no arguments and keeps no state.
 */
package com.telleren.palmcartreasure.trailer.admin;

class AdminReloadListener implements GroupTaskListAdapter.CheckedListener {
    final AdminTasksFragment fragment;

    AdminReloadListener(AdminTasksFragment outer) {
        this.fragment = outer;
    }

    @Override // com.telleren.palmcartreasure.trailer.admin.GroupTaskListAdapter.CheckedListener
    public void onChecked() {
        this.fragment.onGroupTaskChecked();
    }
}
