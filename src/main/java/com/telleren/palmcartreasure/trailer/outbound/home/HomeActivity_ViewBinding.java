/*
 * Connects HomeActivity's view fields and click handlers to the inflated layout, and undoes that
 * in unbind. The constructor assigns four required views by id and wires the filter and mine icons
 * to debounced listeners that call HomeActivity.onClick. unbind clears all of it and may run only
 * once.
 */
package com.telleren.palmcartreasure.trailer.outbound.home;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Kept so unbind can remove the click listener later.
     */
    private View filterView;

    private View mineView;

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mIvTask = Utils.findRequiredViewAsType(source, R.id.iv_task,
                "field 'mIvTask'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_home,
                "field 'mToolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trailer,
                "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_trailer,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
        filterView = view;
        view.setOnClickListener(new HomeFilterClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
        mineView = view;
        view.setOnClickListener(new HomeMineClickListener(this,target));
        }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Nulling target first makes a second unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTask = null;
        target.mToolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        filterView.setOnClickListener(null);
        filterView = null;
        mineView.setOnClickListener(null);
        mineView = null;
        }
        }
