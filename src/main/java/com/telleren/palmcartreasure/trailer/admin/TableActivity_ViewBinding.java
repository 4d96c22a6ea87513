/*
 * Binds TableActivity's views by id into its fields when constructed and clears them again in
 * unbind. The findRequired helpers fail with an exception naming the field when a view is missing
 * or has the wrong type. tvPick also receives a TableActivityClickListener that forwards to
 * activity.onClick, and its view is kept so unbind can detach that listener.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bin.david.form.core.SmartTable;
import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TableActivity_ViewBinding implements Unbinder {
  private TableActivity target;

  private View tvPickView;

  public TableActivity_ViewBinding(final TableActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvPick is looked up as a plain View first, so one reference can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.tvPick, "field 'tvPick' and method 'onClick'");
    target.tvPick = Utils.castView(view, R.id.tvPick, "field 'tvPick'", TextView.class);
    tvPickView = view;
    view.setOnClickListener(new TableActivityClickListener(this, target));
    target.av = Utils.findRequiredViewAsType(source, R.id.av, "field 'av'", AVLoadingIndicatorView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llNoData'", LinearLayout.class);
    target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_Sorry, "field 'llSorry'", LinearLayout.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", SmartTable.class);
  }

  @Override
  public void unbind() {
    TableActivity target = this.target;
    // target serves as the bound flag: it is nulled before the fields are cleared, so a second
    // unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvPick = null;
    target.av = null;
    target.llNoData = null;
    target.llSorry = null;
    target.table = null;

    // Clearing the listener drops its references to this binding and the activity.
    tvPickView.setOnClickListener(null);
    tvPickView = null;
  }
}
