/*
 * Looks up every view the task detail layout needs in one constructor pass and writes each into a
 * field of the target fragment. The eight clickable views each get their own listener object,
 * built from this binding and the fragment. Those views are also kept in fields here, because
 * unbind() needs them to detach the listeners after it has cleared the fragment's own references.
 * Utils throws if any required id is missing from source, so the layout and this list must stay in
 * step.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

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

/**
 * Binds the task detail's views (the layout it shares with the outbound TrailerWebFragment) and
 * sends its eight click views to onClick. unbind() undoes both and may run only once.
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind() sets it to null, and that null is what the second-call
     * check tests.
     */
    private TaskDetailFragment target;
    /**
     * The click views are held only so unbind() can remove their listeners. feedbackView and
     * downloadView are the same objects the fragment also gets as tvFeedback and tvDownload.
     */
    private View feedbackView;
    private View downloadView;
    private View callRecordView;
    private View checkPointView;
    private View homeVisitView;
    private View navigationView;
    private View wareHouseView;
    private View submitReportView;

    public TaskDetailFragment_ViewBinding(TaskDetailFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_web, "field 'mToolbar'", Toolbar.class);
        target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_apply_no, "field 'tvApplyNo'", TextView.class);
        // One lookup serves both the field and the click listener: findRequiredView fetches the
        // view, castView checks its type, and the same view is then kept for unbinding. The
        // description string only appears in the exception raised when the id or type does not
        // match.
        View view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new FragmentClickListener(this, target));
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new FragmentClickListener2(this, target));
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rl_shadow, "field 'rlShadow'", RelativeLayout.class);
        target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", AppBarLayout.class);
        // From here on the views are bound for clicks only, so the fragment gets no field for them
        // and only this class holds a reference.
        view = Utils.findRequiredView(source, R.id.ll_call_record, "method 'onClick'");
        callRecordView = view;
        view.setOnClickListener(new FragmentClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.ll_check_point, "method 'onClick'");
        checkPointView = view;
        view.setOnClickListener(new FragmentClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.ll_home_visit, "method 'onClick'");
        homeVisitView = view;
        view.setOnClickListener(new FragmentClickListener5(this, target));
        view = Utils.findRequiredView(source, R.id.ll_navigation, "method 'onClick'");
        navigationView = view;
        view.setOnClickListener(new FragmentClickListener6(this, target));
        view = Utils.findRequiredView(source, R.id.ll_warehouse, "method 'onClick'");
        wareHouseView = view;
        view.setOnClickListener(new FragmentClickListener7(this, target));
        view = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'onClick'");
        submitReportView = view;
        view.setOnClickListener(new FragmentClickListener8(this, target));
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the field be nulled at once, while the fields of the old
        // target are still cleared below.
        TaskDetailFragment target = this.target;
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
        // Each listener is detached before the view reference is dropped, so after unbinding the
        // views no longer point back to the fragment through their listeners.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        callRecordView.setOnClickListener(null);
        callRecordView = null;
        checkPointView.setOnClickListener(null);
        checkPointView = null;
        homeVisitView.setOnClickListener(null);
        homeVisitView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        wareHouseView.setOnClickListener(null);
        wareHouseView = null;
        submitReportView.setOnClickListener(null);
        submitReportView = null;
    }
}
