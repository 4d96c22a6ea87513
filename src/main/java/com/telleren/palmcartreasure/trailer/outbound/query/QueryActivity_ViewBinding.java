/*
 * Connects QueryActivity's fields to the views of a layout. It also routes clicks on the toolbar's
 * right text, the menu icon and the add icon through three debounced listeners to onViewClicked.
 * The constructor must run before the activity touches those fields. unbind reverses it exactly
 * once, nulling the fields and detaching the listeners so the views no longer reach the activity.
 */
package com.telleren.palmcartreasure.trailer.outbound.query;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class QueryActivity_ViewBinding implements Unbinder
{
    private QueryActivity target;

    private View viewMenu;
    private View viewAdd;
    private View viewToolbarRight;

    public QueryActivity_ViewBinding(final QueryActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
        // The right text view is found once and then cast, because the same view is both a field
        // and a click source.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
        target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
        viewToolbarRight = view;
        view.setOnClickListener(new ToolbarRightClickListener(this, target));
        target.mAvlLoginIndicator = Utils.findRequiredViewAsType(source, R.id.avl_login_indicator, "field 'mAvlLoginIndicator'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onViewClicked'");
        viewMenu = view;
        view.setOnClickListener(new FilterClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new WithdrawClickListener(this, target));
    }

    @Override
    public void unbind()
    {
        QueryActivity target = this.target;
        // A second unbind finds target null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRv = null;
        target.mSrl = null;
        target.mTvToolbarRight = null;
        target.mAvlLoginIndicator = null;

        viewToolbarRight.setOnClickListener(null);
        viewToolbarRight = null;
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
