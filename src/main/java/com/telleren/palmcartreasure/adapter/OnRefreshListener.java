/*
 * Holds no state; isRefresh false means the next page rather than a repeat.
 */
package com.telleren.palmcartreasure.adapter;

/**
 * Same call as OnLoadMoreListener under the name the message list uses: isRefresh is true when
 * the same page is asked for again.
 */
public interface OnRefreshListener {
    void onRefresh(boolean isRefresh);
}
