/*
 * Wires CheckOrderFragment's fields to views in the inflated layout: the toolbar, two radio groups
 * of three buttons each, the submit text, and the content, loading and sorry containers. The
 * submit view also gets a CheckOrderClickListener and is kept so unbind can detach it. unbind
 * nulls every bound field so the fragment holds no views afterwards, and it throws if called
 * twice.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CheckOrderFragment_ViewBinding implements Unbinder {
    private CheckOrderFragment target;
    private View submitView;

    /**
     * Each lookup fails at once, naming the field, if the id is missing from source or the view
     * has a different type, so layout ids and fields must change together.
     */
    public CheckOrderFragment_ViewBinding(CheckOrderFragment target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rgFirst = Utils.findRequiredViewAsType(source, R.id.rg_first, "field 'rgFirst'", RadioGroup.class);
        target.rbFirstOne = Utils.findRequiredViewAsType(source, R.id.rb_first_one, "field 'rbFirstOne'", RadioButton.class);
        target.rbFirstTwo = Utils.findRequiredViewAsType(source, R.id.rb_first_two, "field 'rbFirstTwo'", RadioButton.class);
        target.rbFirstThree = Utils.findRequiredViewAsType(source, R.id.rb_first_three, "field 'rbFirstThree'", RadioButton.class);
        target.rgSecond = Utils.findRequiredViewAsType(source, R.id.rg_second, "field 'rgSecond'", RadioGroup.class);
        target.rbSecondOne = Utils.findRequiredViewAsType(source, R.id.rb_second_one, "field 'rbSecondOne'", RadioButton.class);
        target.rbSecondTwo = Utils.findRequiredViewAsType(source, R.id.rb_second_two, "field 'rbSecondTwo'", RadioButton.class);
        target.rbSecondThree = Utils.findRequiredViewAsType(source, R.id.rb_second_three, "field 'rbSecondThree'", RadioButton.class);
        // The view is fetched first as a plain View so the same object can be cast for the
        // tvSubmit field and also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new CheckOrderClickListener(this, target));
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckOrderFragment target = this.target;
        // The first call nulls target below, so a second call lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.rgFirst = null;
        target.rbFirstOne = null;
        target.rbFirstTwo = null;
        target.rbFirstThree = null;
        target.rgSecond = null;
        target.rbSecondOne = null;
        target.rbSecondTwo = null;
        target.rbSecondThree = null;
        target.tvSubmit = null;
        target.llContent = null;
        target.mLoadView = null;
        target.llSorry = null;
        // The listener is cleared before the reference is dropped, so the detached view no longer
        // points at this binding or the fragment.
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
