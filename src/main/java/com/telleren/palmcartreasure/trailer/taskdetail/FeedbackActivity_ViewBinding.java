/*
 * Connects FeedbackActivity's view fields to views in its layout and clears them again. The
 * constructor finds each view in source by id, checks its type, and stores it on the target.
 * Utils.findRequiredViewAsType fails, naming the quoted field, when a view is missing or has the
 * wrong type. unbind nulls the same fields.
 */
package com.telleren.palmcartreasure.trailer.taskdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private FeedbackActivity target;

    /**
     * The source layout must contain every id used here with the matching type; for example,
     * R.id.sp_mortgage must be a Spinner, or construction fails.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvApplyNo = Utils.findRequiredViewAsType(source, R.id.tv_applyNo, "field 'tvApplyNo'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loadingview, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target.spLocation = Utils.findRequiredViewAsType(source, R.id.sp_location, "field 'spLocation'", Spinner.class);
        target.spCar = Utils.findRequiredViewAsType(source, R.id.sp_car, "field 'spCar'", Spinner.class);
        target.spPeople = Utils.findRequiredViewAsType(source, R.id.sp_people, "field 'spPeople'", Spinner.class);
        target.spMortgage = Utils.findRequiredViewAsType(source, R.id.sp_mortgage, "field 'spMortgage'", Spinner.class);
        target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_orderSubmit, "field 'tvOrderSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvApplyNo = null;
        target.tvId = null;
        target.mLoadView = null;
        target.spLocation = null;
        target.spCar = null;
        target.spPeople = null;
        target.spMortgage = null;
        target.etNote = null;
        target.rv = null;
        target.tvOrderSubmit = null;
    }
}
