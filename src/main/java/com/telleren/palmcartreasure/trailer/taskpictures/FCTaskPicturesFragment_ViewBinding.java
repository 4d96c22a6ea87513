/*
 * Binds the picture fragment's toolbar, loading indicator, sorry layout, no-data layout and
 * recycler view from the given root view. unbind clears them again. The constructor does all the
 * binding. unbind may succeed only once per binding.
 */
package com.telleren.palmcartreasure.trailer.taskpictures;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FCTaskPicturesFragment_ViewBinding implements Unbinder {
    private FCTaskPicturesFragment target;

    public FCTaskPicturesFragment_ViewBinding(FCTaskPicturesFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The error message
        // names the quoted field, so a mismatched layout fails at bind time rather than on first
        // use.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolbar'", Toolbar.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local and nulled before the fields are cleared. A second unbind
        // therefore hits the null check and throws instead of clearing silently.
        FCTaskPicturesFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views, so they aren't held
        // after unbind.
        target.mToolbar = null;
        target.mLoadView = null;
        target.llSorry = null;
        target.llNoData = null;
        target.mRecyclerView = null;
    }
}
