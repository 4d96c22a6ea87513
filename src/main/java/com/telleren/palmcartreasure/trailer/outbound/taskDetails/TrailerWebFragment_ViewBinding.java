/*
 * Binds TrailerWebFragment's views from a source view. Sixteen fragment fields get views by id.
 * Eight views get debounced click listeners, and tv_feedback and tv_download are both fields and
 * click targets. unbind nulls the same sixteen fields, clears the eight listeners and throws if
 * called again.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class TrailerWebFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TrailerWebFragment target;
    /**
     * Each of these eight references is kept only so unbind can remove the listener from that
     * view.
     */
    private View homeVisitView;
    private View checkPointView;
    private View warehouseView;
    private View submitReportView;
    private View callRecordView;
    private View navigationView;
    private View feedbackView;
    private View downloadView;

    public TrailerWebFragment_ViewBinding(TrailerWebFragment target, View source) {
        this.target = target;
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_web, "field 'mToolbar'", Toolbar.class);
      target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'tvApplyNo'", TextView.class);
      // One lookup serves both the field and the listener; castView checks that the view is a
      // TextView and throws if it isn't, and the quoted text names both uses for the error
      // message.
      View view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        feedbackView = view;
        // The forwarder passes the clicked view to target.onClick.
        view.setOnClickListener(new FeedbackClickForwarder(this, target));
      target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
      View view1 = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
        target.tvDownload = Utils.castView(view1, R.id.tv_download, "field 'tvDownload'", TextView.class);
        downloadView = view1;
        view1.setOnClickListener(new DownloadClickForwarder(this, target));
      target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
      target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
      target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
      target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
      target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      // This is the loading indicator that AbandonTaskSubscriber hides when a reply arrives.
      target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
      target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
      target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
      target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rl_shadow, "field 'rlShadow'", RelativeLayout.class);
      target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", AppBarLayout.class);
      // The views from here on are bound only for clicks and get no field on the fragment.
      View view2 = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'onClick'");
        submitReportView = view2;
        // Built with the same binding and target pair as the feedback and download forwarders
        // above.
        view2.setOnClickListener(new SubmitReportClickForwarder(this, target));
      View view3 = Utils.findRequiredView(source, R.id.ll_call_record, "method 'onClick'");
        callRecordView = view3;
        view3.setOnClickListener(new CallRecordClickForwarder(this, target));
      View view4 = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onClick'");
        navigationView = view4;
        view4.setOnClickListener(new NavigationClickForwarder(this, target));
      View view5 = Utils.findRequiredView(source, R.id.ll_warehouse, "method 'onClick'");
        warehouseView = view5;
        view5.setOnClickListener(new WarehouseClickForwarder(this, target));
      View view6 = Utils.findRequiredView(source, R.id.ll_check_point, "method 'onClick'");
        checkPointView = view6;
        view6.setOnClickListener(new CheckPointClickForwarder(this, target));
      View view7 = Utils.findRequiredView(source, R.id.ll_home_visit, "method 'onClick'");
        homeVisitView = view7;
        view7.setOnClickListener(new HomeVisitClickForwarder(this, target));
    }

    @Override
    public void unbind() {
        // The field is cleared before any other step, so even a partly finished unbind still makes
        // the next call throw.
        TrailerWebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.tvApplyNo = null;
        target.tvFeedback = null;
        target.tvId = null;
        target.tvDownload = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.mRecyclerView = null;
        target.mLoadView = null;
        target.llSorry = null;
        target.llNoData = null;
        target.rlShadow = null;
        target.layoutMain = null;
        // Each forwarder was given the fragment when it was built, so removing the listeners stops
        // these views from holding on to the fragment after unbind.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        submitReportView.setOnClickListener(null);
        submitReportView = null;
        callRecordView.setOnClickListener(null);
        callRecordView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        warehouseView.setOnClickListener(null);
        warehouseView = null;
        checkPointView.setOnClickListener(null);
        checkPointView = null;
        homeVisitView.setOnClickListener(null);
        homeVisitView = null;
    }
}
