/*
 * Refresh and load-more callback that requests the page in fragment.nextPage with PAGE_SIZE items,
 * after setting pendingRefresh.
 */
package com.telleren.palmcartreasure.trailer.message;

import com.telleren.palmcartreasure.adapter.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {
    final MessageFragment fragment;

    MessageRefreshListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isRefresh) {
        // A load-more for a page already requested is skipped: for example, currentPage 2,
        // nextPage 2 and isRefresh false returns at once. A pull refresh always reloads.
        if (fragment.currentPage == fragment.nextPage && !isRefresh) return;
        fragment.pendingRefresh = true;
        fragment.currentPage = fragment.nextPage;
        fragment.presenter.loadMessages(false, -1, fragment.currentPage, MessageFragment.PAGE_SIZE);
    }
}
