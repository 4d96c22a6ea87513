/*
 * Binds TrailerFragment's views from its root view and wires up click handlers. The constructor
 * looks up each view by id and stores it in the fragment's fields. For each clickable view it sets
 * a debouncing listener that calls back into the fragment and keeps the view in a field of this
 * binding. unbind reverses this once: it nulls the fragment fields, removes each stored listener
 * and refuses a second call.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.rd.PageIndicatorView;
import com.wang.avi.AVLoadingIndicatorView;

public class TrailerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks that the bindings were already cleared.
   */
  private TrailerFragment target;

  /**
   * Each view field here holds a view that was given a click listener, so that unbind can detach
   * it; the constructor shows which view goes into which field.
   */
  private View view2131231008;

  private View view2131231015;

  private View view2131231040;

  private View view2131231007;

  private View view2131231027;

  private View view2131230975;

  private View view2131231035;

  private View view2131231013;

  private View view2131231021;

  private View view2131231001;

  /**
   * source is the root view searched by every lookup below.
   */
  public TrailerFragment_ViewBinding(final TrailerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field if the id is missing from
    // the layout or the view has another type, so the layout must contain every id bound here.
    target.mToolbarTrailer = Utils.findRequiredViewAsType(source, R.id.toolbar_trailer, "field 'mToolbarTrailer'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivVp = Utils.findRequiredViewAsType(source, R.id.iv_vp, "field 'ivVp'", ImageView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_for_task, "field 'llForTask' and method 'onClick'");
    target.llForTask = Utils.castView(view, R.id.ll_for_task, "field 'llForTask'", LinearLayout.class);
    view2131231008 = view;
    // The listener receives this binding and the fragment, and passes the click on to the
    // fragment's onClick.
    view.setOnClickListener(new LlForTaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_new_task, "field 'llNewTask' and method 'onClick'");
    target.llNewTask = Utils.castView(view, R.id.ll_new_task, "field 'llNewTask'", LinearLayout.class);
    view2131231015 = view;
    view.setOnClickListener(new LlNewTaskClickListener(this, target));
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.llStartTask = Utils.findRequiredViewAsType(source, R.id.ll_start_task, "field 'llStartTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_trailer_nav, "field 'llTrailerNav' and method 'onClick'");
    target.llTrailerNav = Utils.castView(view, R.id.ll_trailer_nav, "field 'llTrailerNav'", LinearLayout.class);
    view2131231040 = view;
    view.setOnClickListener(new LlTrailerNavClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_dot_trailer, "field 'llDotTrailer' and method 'onClick'");
    target.llDotTrailer = Utils.castView(view, R.id.ll_dot_trailer, "field 'llDotTrailer'", LinearLayout.class);
    view2131231007 = view;
    view.setOnClickListener(new LlDotTrailerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_send_car_library, "field 'llSendCarLibrary' and method 'onClick'");
    target.llSendCarLibrary = Utils.castView(view, R.id.ll_send_car_library, "field 'llSendCarLibrary'", LinearLayout.class);
    view2131231027 = view;
    view.setOnClickListener(new LlSendCarLibraryClickListener(this, target));
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.ivTask = Utils.findRequiredViewAsType(source, R.id.iv_task, "field 'ivTask'", ImageView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", AVLoadingIndicatorView.class);
    // This button only needs a click handler, so it is kept in this binding and not in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.btn_start_task, "method 'onClick'");
    view2131230975 = view;
    view.setOnClickListener(new StartTaskClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit_report, "method 'onClick'");
    view2131231035 = view;
    view.setOnClickListener(new SubmitReportClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_out_bound, "method 'onClick'");
    view2131231013 = view;
    view.setOnClickListener(new OutBoundClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_my_location, "method 'onClick'");
    view2131231021 = view;
    view.setOnClickListener(new MyLocationClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_customer, "method 'onClick'");
    view2131231001 = view;
    view.setOnClickListener(new LlCustomerClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the field be cleared before the fragment's fields are
    // nulled.
    TrailerFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the bound views.
    target.mToolbarTrailer = null;
    target.mViewPager = null;
    target.ivVp = null;
    target.llForTask = null;
    target.llNewTask = null;
    target.mPageIndicatorView = null;
    target.llCenter = null;
    target.llStartTask = null;
    target.llTrailerNav = null;
    target.llDotTrailer = null;
    target.llSendCarLibrary = null;
    target.rlNoData = null;
    target.ivTask = null;
    target.mLoadView = null;

    // Removing each listener breaks the link from the view to its listener, which holds the
    // fragment.
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231015.setOnClickListener(null);
    view2131231015 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231027.setOnClickListener(null);
    view2131231027 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
    view2131231013.setOnClickListener(null);
    view2131231013 = null;
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}
