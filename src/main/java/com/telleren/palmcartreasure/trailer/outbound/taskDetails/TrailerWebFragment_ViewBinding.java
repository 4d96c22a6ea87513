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
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fills the fragment's view fields from its layout and attaches debounced click forwarders. Each
 * click view is kept here so that unbind can detach its listener.
 */
public class TrailerWebFragment_ViewBinding implements Unbinder {
    private TrailerWebFragment target;
    private View clickViewSix;
    private View clickViewFive;
    private View clickViewFour;
    private View clickViewOne;
    private View clickViewTwo;
    private View clickViewThree;
    private View feedbackView;
    private View downloadView;

    public TrailerWebFragment_ViewBinding(TrailerWebFragment target, View source) {
        this.target = target;
      target.mToolbar = Utils.findRequiredViewAsType(source, 2131231286, "field 'mToolbar'", Toolbar.class);
      target.tvApplyNo = Utils.findRequiredViewAsType(source, 2131231334, "field 'tvApplyNo'", TextView.class);
      // This view is both a field and a click target, so one lookup serves both and the result is
      // cast to TextView.
      View view = Utils.findRequiredView(source, 2131231363, "field 'tvFeedback' and method 'onClick'");
        target.tvFeedback = Utils.castView(view, 2131231363, "field 'tvFeedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new FeedbackClickForwarder(this, target));
      target.tvId = Utils.findRequiredViewAsType(source, 2131231372, "field 'tvId'", TextView.class);
      // Same pattern as the feedback view: a single lookup provides both the field and the
      // listener target.
      View view1 = Utils.findRequiredView(source, 2131231355, "field 'tvDownload' and method 'onClick'");
        target.tvDownload = Utils.castView(view1, 2131231355, "field 'tvDownload'", TextView.class);
        downloadView = view1;
        view1.setOnClickListener(new DownloadClickForwarder(this, target));
      target.iv1 = Utils.findRequiredViewAsType(source, 2131230934, "field 'iv1'", ImageView.class);
      target.iv2 = Utils.findRequiredViewAsType(source, 2131230935, "field 'iv2'", ImageView.class);
      target.iv3 = Utils.findRequiredViewAsType(source, 2131230936, "field 'iv3'", ImageView.class);
      target.iv4 = Utils.findRequiredViewAsType(source, 2131230937, "field 'iv4'", ImageView.class);
      target.iv5 = Utils.findRequiredViewAsType(source, 2131230938, "field 'iv5'", ImageView.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231141, "field 'mRecyclerView'", RecyclerView.class);
      target.mLoadView = Utils.findRequiredViewAsType(source, 2131230765, "field 'mLoadView'", AVLoadingIndicatorView.class);
      target.llSorry = Utils.findRequiredViewAsType(source, 2131231030, "field 'llSorry'", LinearLayout.class);
      target.llNoData = Utils.findRequiredViewAsType(source, 2131231016, "field 'llNoData'", LinearLayout.class);
      target.rlShadow = Utils.findRequiredViewAsType(source, 2131231176, "field 'rlShadow'", RelativeLayout.class);
      target.layoutMain = Utils.findRequiredViewAsType(source, 2131230989, "field 'layoutMain'", AppBarLayout.class);
      // The six views below only receive clicks. They are stored here, not on the fragment.
      View view2 = Utils.findRequiredView(source, 2131231410, "method 'onClick'");
        clickViewOne = view2;
        view2.setOnClickListener(new PrimaryClickForwarder(this, target));
      View view3 = Utils.findRequiredView(source, 2131230999, "method 'onClick'");
        clickViewTwo = view3;
        view3.setOnClickListener(new SecondaryClickForwarder(this, target));
      View view4 = Utils.findRequiredView(source, 2131231012, "method 'onClick'");
        clickViewThree = view4;
        view4.setOnClickListener(new TertiaryClickForwarder(this, target));
      View view5 = Utils.findRequiredView(source, 2131231039, "method 'onClick'");
        clickViewFour = view5;
        view5.setOnClickListener(new QuaternaryClickForwarder(this, target));
      View view6 = Utils.findRequiredView(source, 2131231000, "method 'onClick'");
        clickViewFive = view6;
        view6.setOnClickListener(new QuinaryClickForwarder(this, target));
      View view7 = Utils.findRequiredView(source, 2131231002, "method 'onClick'");
        clickViewSix = view7;
        view7.setOnClickListener(new SenaryClickForwarder(this, target));
    }

    /**
     * Must be called exactly once; a second call throws because target is already null.
     */
    @Override
    public void unbind() {
        TrailerWebFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast instead of nulling the fields a
        // second time.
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
        // Removing each listener drops the forwarder, which holds the fragment, so these views no
        // longer reference the fragment through it.
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        clickViewOne.setOnClickListener(null);
        clickViewOne = null;
        clickViewTwo.setOnClickListener(null);
        clickViewTwo = null;
        clickViewThree.setOnClickListener(null);
        clickViewThree = null;
        clickViewFour.setOnClickListener(null);
        clickViewFour = null;
        clickViewFive.setOnClickListener(null);
        clickViewFive = null;
        clickViewSix.setOnClickListener(null);
        clickViewSix = null;
    }
}
