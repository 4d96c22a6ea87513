/*
 * Binds the group fragment's widgets from its inflated layout and attaches click listeners in the
 * ButterKnife manner. The constructor finds each required view, casts it to the field's type and
 * assigns it to the fragment; views that take clicks are also kept here so unbind() can detach
 * their listeners. Every click listener forwards to the fragment's single onClick. unbind() must
 * run at most once, after which the fragment's view fields are null and the fragment is no longer
 * referenced.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View ensureView;

  private View deleteView;

  private View backView;

  private View leaderView;

  private View noView;

  /**
   * The description strings passed to Utils end up in the error message if a view is missing or of
   * the wrong type.
   */
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.admin_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views with both a field and a click handler are found once, cast for the field, kept for
    // unbinding and then given their listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new GroupFragmentEnsureClick(this, target));
    view = Utils.findRequiredView(source, R.id.ll_detele, "field 'llDetele' and method 'onClick'");
    target.llDetele = Utils.castView(view, R.id.ll_detele, "field 'llDetele'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new GroupFragmentDeleteClick(this, target));
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRecyclerView'", RecyclerView.class);
    target.etGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_leader, "field 'tvLeader' and method 'onClick'");
    target.tvLeader = Utils.castView(view, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    leaderView = view;
    view.setOnClickListener(new GroupFragmentLeaderClick(this, target));
    target.rvName = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvName'", RecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // The back and "no" views only take clicks and have no field on the fragment, so they are
    // stored only here for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new GroupFragmentBackClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'onClick'");
    noView = view;
    view.setOnClickListener(new GroupFragmentNoClick(this, target));
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    // A second unbind() call finds target already null and throws, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.tvTitle = null;
    target.tvEnsure = null;
    target.llDetele = null;
    target.ivLine = null;
    target.mRecyclerView = null;
    target.etGroupName = null;
    target.tvLeader = null;
    target.rvName = null;
    target.mLoadView = null;

    // Listeners are removed so the views no longer hold listeners that refer to the fragment.
    ensureView.setOnClickListener(null);
    ensureView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    leaderView.setOnClickListener(null);
    leaderView = null;
    backView.setOnClickListener(null);
    backView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
