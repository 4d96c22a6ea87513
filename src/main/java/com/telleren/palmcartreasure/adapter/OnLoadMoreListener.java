/*
 * Called on the main thread from a posted runnable, after the last row has bound.
 */
package com.telleren.palmcartreasure.adapter;

/**
 * Asked for the next page of a BaseRecyclerAdapter with load-more open. isReload asks for the
 * same page again; the adapter passes false when its last row comes into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore(boolean isReload);
}
