/*
 * Binds TrailerMapFragment's view fields from an inflated layout and wires each clickable view to
 * a debounced listener that calls the fragment's onClick. The constructor looks up each required
 * id and casts it to its field type. For clickable views it also keeps the view in a private
 * field, so unbind can detach the listener later. unbind clears every bound field and listener,
 * then refuses any further call.
 */
package com.telleren.palmcartreasure.trailer.map;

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

public class TrailerMapFragment_ViewBinding implements Unbinder {

  /**
   * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TrailerMapFragment target;

  /**
   * Each of the ten private view fields keeps one clicked view only so that unbind can remove its
   * listener.
   */
  private View view2131231010;

  private View view2131231037;

  private View view2131231036;

  private View view2131231025;

  private View view2131230960;

  private View view2131231400;

  private View view2131231399;

  private View view2131231451;

  private View view2131230961;

  private View view2131230782;

  /**
   * source is the root searched for each id. findRequiredView and findRequiredViewAsType throw
   * when an id is absent, naming the field or method from the description string, so a layout that
   * lacks any of these ids fails at bind time.
   */
  public TrailerMapFragment_ViewBinding(final TrailerMapFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: each one is looked up, cast into its fragment field if it
    // has one, and then stored for unbind.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // ll_qrCode is fetched as a plain View first, so the same object can be cast to LinearLayout
    // for the field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_qrCode, "field 'llQrCode' and method 'onClick'");
    target.llQrCode = Utils.castView(view, R.id.ll_qrCode, "field 'llQrCode'", LinearLayout.class);
    view2131231010 = view;
    view.setOnClickListener(new QrCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131231037 = view;
    view.setOnClickListener(new RightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_park, "field 'llPark' and method 'onClick'");
    target.llPark = Utils.castView(view, R.id.ll_park, "field 'llPark'", LinearLayout.class);
    view2131231036 = view;
    view.setOnClickListener(new ParkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onClick'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    view2131231025 = view;
    view.setOnClickListener(new SelectClickListener(this, target));
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no private reference.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_amap, "field 'rlFragment'", RelativeLayout.class);
    target.rlMapTop = Utils.findRequiredViewAsType(source, R.id.rl_map_top, "field 'rlMapTop'", RelativeLayout.class);
    target.tvPeople1 = Utils.findRequiredViewAsType(source, R.id.tv_stationPeople1, "field 'tvPeople1'", TextView.class);
    target.tvPeople2 = Utils.findRequiredViewAsType(source, R.id.tv_stationPeople2, "field 'tvPeople2'", TextView.class);
    target.tvPeople3 = Utils.findRequiredViewAsType(source, R.id.tv_stationPeople3, "field 'tvPeople3'", TextView.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_stationNum1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_stationNum2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_stationNum3, "field 'tvNum3'", TextView.class);
    target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rl_shadow, "field 'rlShadow'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_position, "field 'ivLocation' and method 'onClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_position, "field 'ivLocation'", ImageView.class);
    view2131230960 = view;
    view.setOnClickListener(new LocationClickListener(this, target));
    target.rlMapBottom = Utils.findRequiredViewAsType(source, R.id.rl_map_bottom, "field 'rlMapBottom'", RelativeLayout.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_carNum, "field 'tvCarNum'", TextView.class);
    target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_timeStatus, "field 'tvTimeStatus'", TextView.class);
    target.tvLastAddress = Utils.findRequiredViewAsType(source, R.id.tv_lastAddress, "field 'tvLastAddress'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    // tv_one, tv_one_five and tv_two each get their own listener class, but all three end in the
    // same fragment onClick, which must tell the views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onClick'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    view2131231400 = view;
    view.setOnClickListener(new OneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_one_five, "field 'tvOneFive' and method 'onClick'");
    target.tvOneFive = Utils.castView(view, R.id.tv_one_five, "field 'tvOneFive'", TextView.class);
    view2131231399 = view;
    view.setOnClickListener(new OneFiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onClick'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new TwoClickListener(this, target));
    target.llSorry = Utils.findRequiredViewAsType(source, R.id.error_hint, "field 'llSorry'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // iv_back and btn_refresh are bound only for clicks; no fragment field holds them, only the
    // private view fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new ActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    view2131230782 = view;
    view.setOnClickListener(new RefreshClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first means a second unbind hits the null check and
    // throws IllegalStateException.
    TrailerMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code must not use them after
    // unbind.
    target.mToolbar = null;
    target.llQrCode = null;
    target.llRight = null;
    target.llPark = null;
    target.llSelect = null;
    target.mTitle = null;
    target.rlFragment = null;
    target.rlMapTop = null;
    target.tvPeople1 = null;
    target.tvPeople2 = null;
    target.tvPeople3 = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.rlShadow = null;
    target.ivLocation = null;
    target.rlMapBottom = null;
    target.tvCarNum = null;
    target.tvTimeStatus = null;
    target.tvLastAddress = null;
    target.llDate = null;
    target.tvOne = null;
    target.tvOneFive = null;
    target.tvTwo = null;
    target.llSorry = null;
    target.llNoData = null;
    target.mLoadView = null;

    // Listeners come off the same ten views the constructor stored. Adding a clickable binding
    // needs a new private field, a removal here and a null assignment.
    view2131231010.setOnClickListener(null);
    view2131231010 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131231400.setOnClickListener(null);
    view2131231400 = null;
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
