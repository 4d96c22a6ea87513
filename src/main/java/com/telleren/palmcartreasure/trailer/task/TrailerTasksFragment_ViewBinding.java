/*
 * Fills TrailerTasksFragment's toolbar, title, arrow, search bar, refresh layout, list,
 * empty-state, loading and shadow views from a root view. It also attaches click handlers to the
 * search bar and the floating button. The two clicked views are kept here because unbind() must
 * remove their listeners, which hold references to both this binding and the fragment.
 */
package com.telleren.palmcartreasure.trailer.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the task list fragment's views and two click listeners. unbind() undoes both and may run only
 * once.
 */
public class TrailerTasksFragment_ViewBinding implements Unbinder {
    private TrailerTasksFragment target;

    /**
     * Views that received listeners, kept so unbind() can detach them.
     */
    private View llSearchView;
    private View fabView;

    public TrailerTasksFragment_ViewBinding(final TrailerTasksFragment target, View source) {
        this.target = target;

        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_tasks, "field 'mToolbar'", Toolbar.class);
        target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.ivDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // The search bar needs both a field and a listener. So it is looked up once as a plain
        // View, then cast to fill the field.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = butterknife.internal.Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // The listener receives both this binding and the fragment.
        view.setOnClickListener(new LlSearchClickListener(this, target));

        target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.srlprincipalContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.orderlistview, "field 'mRecyclerView'", RecyclerView.class);
        target.llSorry = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
        target.mLoadView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target.rlShadow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_touming, "field 'rlShadow'", RelativeLayout.class);
        // The floating button has no field in the fragment, only a click handler, so it is kept
        // only in fabView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.fab, "method 'onClick'");
        fabView = view;
        view.setOnClickListener(new FabClickListener(this, target));
    }

    @Override
    public void unbind() {
        TrailerTasksFragment t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any further unbind() throws instead of clearing the views
        // twice.
        this.target = null;

        t.mToolbar = null;
        t.tvTitle = null;
        t.ivDown = null;
        t.llSearch = null;
        t.mSwipeRefreshLayout = null;
        t.mRecyclerView = null;
        t.llSorry = null;
        t.mLoadView = null;
        t.rlShadow = null;

        // Detaching the listeners drops their references to the fragment, so these views no longer
        // keep it reachable.
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
