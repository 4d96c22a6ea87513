/*
 * Finds the toolbar and recycler view in the fragment's root view and assigns them to the
 * fragment's fields. Butter Knife's required lookup fails at once if either id is missing. unbind
 * nulls both fields again.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment fragment;

    public DownloadFragment_ViewBinding(DownloadFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadFragment fragment = this.fragment;
        // The fragment reference is cleared on the first unbind, so any second call throws. Each
        // binding can be unbound once.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;

            fragment.mToolbar = null;
            fragment.mRecyclerView = null;
        }
    }
}
