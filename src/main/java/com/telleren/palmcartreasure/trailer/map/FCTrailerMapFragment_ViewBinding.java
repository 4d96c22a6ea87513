/*
 * Connects a FCTrailerMapFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's fields, and attaches click listeners that are given both this
 * binding and the fragment. Views that carry a listener are also kept in this object's own fields,
 * so unbind can detach the listeners later. unbind is the reverse step and may run once; it nulls
 * every fragment field and listener so the fragment no longer holds the layout.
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

public class FCTrailerMapFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private FCTrailerMapFragment target;
    /**
     * Views that received a click listener, kept only so unbind can remove the listener;
     * ivBackView and extraClickView have no matching fragment field.
     */
    private View llQrCodeView;
    private View llRightView;
    private View llParkView;
    private View llSelectView;
    private View ivLocationView;
    private View tvOneView;
    private View tvOneFiveView;
    private View tvTwoView;
    private View ivBackView;
    private View extraClickView;

    /**
     * Must be given the root view that contains every listed id. A missing id or a view of the
     * wrong type makes the Utils lookup throw, so the layout and this list have to change
     * together.
     */
    public FCTrailerMapFragment_ViewBinding(final FCTrailerMapFragment target, View source) {
        this.target = target;

        // view is reused for every lookup that also needs a listener, so each block reads it,
        // casts it, stores it and attaches the listener before the next lookup overwrites it.
        View view;
        // Plain fields use findRequiredViewAsType, which does the lookup and the type check in one
        // call.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        // The description string names the field and the onClick method, so a failed lookup
        // reports which binding broke.
        view = Utils.findRequiredView(source, R.id.llQrCode, "field 'llQrCode' and method 'onClick'");
        // The same view object is cast for the fragment field and also kept untyped in
        // llQrCodeView for later listener removal.
        target.llQrCode = Utils.castView(view, R.id.llQrCode, "field 'llQrCode'", LinearLayout.class);
        llQrCodeView = view;
        // Each listener is built with this binding and the target, with one listener instance per
        // view.
        view.setOnClickListener(new FCQrCodeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llRight, "field 'llRight' and method 'onClick'");
        target.llRight = Utils.castView(view, R.id.llRight, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new FCRightClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llPark, "field 'llPark' and method 'onClick'");
        target.llPark = Utils.castView(view, R.id.llPark, "field 'llPark'", LinearLayout.class);
        llParkView = view;
        view.setOnClickListener(new FCParkClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.llSelect, "field 'llSelect' and method 'onClick'");
        target.llSelect = Utils.castView(view, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
        llSelectView = view;
        view.setOnClickListener(new FCSelectClickListener(this, target));
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rlFragment, "field 'rlFragment'", RelativeLayout.class);
        target.rlMapTop = Utils.findRequiredViewAsType(source, R.id.rlMapTop, "field 'rlMapTop'", RelativeLayout.class);
        target.tvPeople1 = Utils.findRequiredViewAsType(source, R.id.tvPeople1, "field 'tvPeople1'", TextView.class);
        target.tvPeople2 = Utils.findRequiredViewAsType(source, R.id.tvPeople2, "field 'tvPeople2'", TextView.class);
        target.tvPeople3 = Utils.findRequiredViewAsType(source, R.id.tvPeople3, "field 'tvPeople3'", TextView.class);
        target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tvNum1, "field 'tvNum1'", TextView.class);
        target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tvNum2, "field 'tvNum2'", TextView.class);
        target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tvNum3, "field 'tvNum3'", TextView.class);
        target.rlShadow = Utils.findRequiredViewAsType(source, R.id.rlShadow, "field 'rlShadow'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivLocation, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = Utils.castView(view, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
        ivLocationView = view;
        view.setOnClickListener(new FCLocationClickListener(this, target));
        target.rlMapBottom = Utils.findRequiredViewAsType(source, R.id.rlMapBottom, "field 'rlMapBottom'", RelativeLayout.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
        target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tvTimeStatus, "field 'tvTimeStatus'", TextView.class);
        target.tvLastAddress = Utils.findRequiredViewAsType(source, R.id.tvLastAddress, "field 'tvLastAddress'", TextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
        // tvOne, tvOneFive and tvTwo each get their own listener instance, built the same way as
        // the header buttons.
        view = Utils.findRequiredView(source, R.id.tvOne, "field 'tvOne' and method 'onClick'");
        target.tvOne = Utils.castView(view, R.id.tvOne, "field 'tvOne'", TextView.class);
        tvOneView = view;
        view.setOnClickListener(new FCOneClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvOneFive, "field 'tvOneFive' and method 'onClick'");
        target.tvOneFive = Utils.castView(view, R.id.tvOneFive, "field 'tvOneFive'", TextView.class);
        tvOneFiveView = view;
        view.setOnClickListener(new FCOneFiveClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tvTwo, "field 'tvTwo' and method 'onClick'");
        target.tvTwo = Utils.castView(view, R.id.tvTwo, "field 'tvTwo'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new FCTwoClickListener(this, target));
        target.llSorry = Utils.findRequiredViewAsType(source, R.id.llSorry, "field 'llSorry'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.mLoadView, "field 'mLoadView'", AVLoadingIndicatorView.class);
        // ivBack and extra_click are looked up only to attach listeners; the fragment keeps no
        // reference to them.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new FCBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.extra_click, "method 'onClick'");
        extraClickView = view;
        view.setOnClickListener(new FCExtraClickListener(this, target));
    }

    @Override
    public void unbind() {
        FCTrailerMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the views be collected while the fragment
        // object itself lives on.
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

        // Listeners are removed from the views as well, because each listener was given the
        // fragment and the views could otherwise keep it reachable.
        llQrCodeView.setOnClickListener(null);
        llQrCodeView = null;
        llRightView.setOnClickListener(null);
        llRightView = null;
        llParkView.setOnClickListener(null);
        llParkView = null;
        llSelectView.setOnClickListener(null);
        llSelectView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvOneFiveView.setOnClickListener(null);
        tvOneFiveView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        extraClickView.setOnClickListener(null);
        extraClickView = null;
    }
}
