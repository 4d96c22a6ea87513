/*
 * Connects a LocationFragment to the views of its inflated layout. The constructor looks up each
 * required view in source, stores it in the fragment's fields and attaches click listeners to the
 * ll_right and iv_backView views. unbind reverses this by clearing those fields and detaching both
 * listeners, and it can succeed only once per binding.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  /**
   * Kept only so unbind can detach the listener that was set on the ll_right view.
   */
  private View llRightView;

  private View onClickView;

  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivShodow = Utils.findRequiredViewAsType(source, R.id.iv_shodow, "field 'ivShodow'", ImageView.class);
    // The ll_right view is both a field and a click target, so it is looked up once and then cast.
    // The description names both uses for the error raised if the view is missing.
    View view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new LocationClickListener(this, target));
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_backView, "method 'onClick'");
    onClickView = view;
    view.setOnClickListener(new LocationBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind call fails here instead of going on to clear fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ivShodow = null;
    target.llRight = null;
    target.mLoadView = null;
    target.layoutMain = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
