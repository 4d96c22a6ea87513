/*
 * Butter Knife binding for MessageFragment. The constructor looks up the toolbar, swipe refresh
 * layout, recycler view and empty-state layout in the source view and assigns them to the
 * fragment's fields; findRequiredViewAsType throws if an id is missing or has the wrong type.
 * unbind clears those fields again.
 */
package com.telleren.palmcartreasure.trailer.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telleren.palmcartreasure.R;

import butterknife.Unbinder;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llSorry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes the second-call check work, and it drops
        // the reference to the fragment.
        this.target = null;

        target.mToolbar = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.llSorry = null;
    }
}
