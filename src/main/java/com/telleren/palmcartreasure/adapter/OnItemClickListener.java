/*
 * Called by BaseRecyclerAdapter only for item rows, never for its empty view.
 */
package com.telleren.palmcartreasure.adapter;

/**
 * Tap on a row of a BaseRecyclerAdapter: the row's holder, its item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewHolder holder, T item, int position);
}
