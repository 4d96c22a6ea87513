/*
 * Binds ParkFragment's view fields to views in the inflated layout by id, and attaches a debounced
 * click listener to the navigation icon. Each lookup is required: a missing id or a view of the
 * wrong type throws, and the message names the field. unbind clears the target, sets every field
 * back to null and removes the icon's listener. A second call to unbind fails.
 */
package com.telleren.palmcartreasure.trailer.park;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ParkFragment_ViewBinding implements Unbinder {
  private ParkFragment target;

  /**
   * Keeps the navigation icon so that unbind can detach its click listener.
   */
  private View view2131230961;

  public ParkFragment_ViewBinding(final ParkFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // The icon is looked up once and serves as both the ivNav field and the click target, so the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'onClick'");
    target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    view2131230961 = view;
    view.setOnClickListener(new BindingClickListener(this, target));
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'mLoading'", AVLoadingIndicatorView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNoData'", LinearLayout.class);
    target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
    target.rlShodow = Utils.findRequiredViewAsType(source, R.id.rl_shodow, "field 'rlShodow'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ParkFragment target = this.target;
    // Having target null marks the bindings as already cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.flMap = null;
    target.mRecyclerView = null;
    target.ivNav = null;
    target.mLoading = null;
    target.llNoData = null;
    target.llSorry = null;
    target.rlShodow = null;
    target.layoutMain = null;

    // Removing the listener drops the icon's path back to the fragment through
    // BindingClickListener.
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
  }
}
