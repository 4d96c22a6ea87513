/*
 * Caches each child looked up by id in a SparseArray, so repeated getView calls skip findViewById;
 * convertView is the same view as itemView.
 */
package com.telleren.palmcartreasure.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecyclerAdapter. Views looked up by id are cached, so a row finds each view
 * once.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View itemView) {
        super(itemView);
        convertView = itemView;
    }

    /**
     * The row's view with this id, typed as the caller expects; null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // SparseArray.get gives null both for an id never looked up and for one found missing, so
        // a missing id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return convertView;
    }
}
