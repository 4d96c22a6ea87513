/*
 * Looks up the activity's views in the given root, assigns them to its fields, and installs
 * debounced click listeners on the toolbar's right-hand text and the submit button. unbind
 * reverses all of this and may run only once.
 */
package com.telleren.palmcartreasure.trailer.outbound.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewToolbarRight;

  private View viewSubmit;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing from the layout or the view has the wrong type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight' and method 'onViewClicked'");
    target.mTvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    // The clickable views are kept so that unbind can remove their listeners after it clears the
    // target's fields.
    viewToolbarRight = view;
    view.setOnClickListener(new ToolbarRightClickListener(this, target));
    target.mAvlLoginIndicator = Utils.findRequiredViewAsType(source, R.id.avl_login_indicator, "field 'mAvlLoginIndicator'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSrl = null;
    target.mToolbar = null;
    target.mTvToolbarRight = null;
    target.mAvlLoginIndicator = null;

    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
