/*
 * Backs a RecyclerView with a list that the caller and the adapter share. Rows come from
 * getLayoutId and convert, and the empty-view layout replaces all rows only when the list is empty
 * and a layout id is set. getItemCount and getItemViewType both go through showsEmptyView, so the
 * two never disagree. Taps are matched to items at click time, and load-more requests are posted
 * after the last row binds.
 */
package com.telleren.palmcartreasure.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, one row each, bound by convert from the layout getLayoutId names.
 * The list is the caller's own: adding to it and calling notifyDataSetChanged shows the new rows.
 * With load-more open, the listener is asked for the next page when the last row comes into
 * view. An empty view, once set, stands in for an empty list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    public Context mContext;
    public List<T> mData;

    private final boolean mOpenLoadMore;
    /**
     * 0 means no empty view; reset sets it back to 0.
     */
    private int mEmptyLayoutId;
    private OnItemClickListener<T> mItemClickListener;
    private OnLoadMoreListener mLoadMoreListener;

    public BaseRecyclerAdapter(Context context, List<T> data, boolean openLoadMore) {
        mContext = context;
        // A null list is replaced by the adapter's own, so mData is never null.
        mData = data == null ? new ArrayList<T>() : data;
        mOpenLoadMore = openLoadMore;
    }

    /**
     * The row layout.
     */
    protected abstract int getLayoutId();

    /**
     * Fills one row from its item.
     */
    protected abstract void convert(ViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Replaces the items with those of the given list, keeping the adapter's own list object, and
     * redraws.
     */
    public void setNewData(List<T> data) {
        // Passing mData itself must skip the clear: clearing would empty the source before addAll
        // copies it, leaving no rows.
        if (data != mData) {
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Shows this layout in place of the rows while the list is empty.
     */
    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
        notifyDataSetChanged();
    }

    /**
     * Drops the empty view and redraws, as before a new query.
     */
    public void reset() {
        mEmptyLayoutId = 0;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && mEmptyLayoutId != 0;
    }

    @Override
    public int getItemCount() {
        // Example: no items with an empty layout set gives 1 row, no items without one gives 0,
        // and 12 items give 12.
        return showsEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the empty row exists only when there are no
        // items.
        return showsEmptyView() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(inflater.inflate(mEmptyLayoutId, parent, false));
        }
        final ViewHolder holder = new ViewHolder(inflater.inflate(getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because a holder is reused for other positions; the size
                // check skips a tap on a row whose item was removed before the layout caught up.
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < mData.size()) {
                    mItemClickListener.onItemClick(holder, mData.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_EMPTY) {
            return;
        }
        convert(holder, mData.get(position));
        // The request is posted, so the listener never changes the list while a row is bound.
        if (mOpenLoadMore && mLoadMoreListener != null && position == mData.size() - 1) {
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadMoreListener != null) {
                        mLoadMoreListener.onLoadMore(false);
                    }
                }
            });
        }
    }
}
