/*
 * Fills VpItemLazyFragment's six text views from a root view, and clears them again on unbind.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class VpItemLazyFragment_ViewBinding implements Unbinder {
  private VpItemLazyFragment target;

  public VpItemLazyFragment_ViewBinding(VpItemLazyFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not a TextView.
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMents = Utils.findRequiredViewAsType(source, R.id.tv_ments, "field 'tvMents'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    VpItemLazyFragment target = this.target;
    // target also marks whether the bindings were cleared: the first unbind nulls it, so a second
    // call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to these text views.
    target.tvPlate = null;
    target.tvName = null;
    target.tvMents = null;
    target.tvDistance = null;
    target.tvTag = null;
    target.tvStatus = null;
  }
}
