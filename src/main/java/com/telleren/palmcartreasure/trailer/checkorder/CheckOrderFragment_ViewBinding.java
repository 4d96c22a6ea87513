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

/**
 * Binds the check-order views and the submit click. Each findRequired call fails at bind time if
 * its id is missing from the layout.
 */
public class CheckOrderFragment_ViewBinding implements Unbinder {
    private CheckOrderFragment target;
    private View submitView;

    public CheckOrderFragment_ViewBinding(CheckOrderFragment target2, View source) {
        this.target = target2;
        target2.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target2.rgFirst = Utils.findRequiredViewAsType(source, R.id.rg_first, "field 'rgFirst'", RadioGroup.class);
        target2.rbFirstOne = Utils.findRequiredViewAsType(source, R.id.rb_first_one, "field 'rbFirstOne'", RadioButton.class);
        target2.rbFirstTwo = Utils.findRequiredViewAsType(source, R.id.rb_first_two, "field 'rbFirstTwo'", RadioButton.class);
        target2.rbFirstThree = Utils.findRequiredViewAsType(source, R.id.rb_first_three, "field 'rbFirstThree'", RadioButton.class);
        target2.rgSecond = Utils.findRequiredViewAsType(source, R.id.rg_second, "field 'rgSecond'", RadioGroup.class);
        target2.rbSecondOne = Utils.findRequiredViewAsType(source, R.id.rb_second_one, "field 'rbSecondOne'", RadioButton.class);
        target2.rbSecondTwo = Utils.findRequiredViewAsType(source, R.id.rb_second_two, "field 'rbSecondTwo'", RadioButton.class);
        target2.rbSecondThree = Utils.findRequiredViewAsType(source, R.id.rb_second_three, "field 'rbSecondThree'", RadioButton.class);
        // The submit view is kept in a field so that unbind can detach its click listener.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target2.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = view;
        view.setOnClickListener(new CheckOrderClickListener(this, target2));
        target2.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target2.mLoadView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadView'", AVLoadingIndicatorView.class);
        target2.llSorry = Utils.findRequiredViewAsType(source, R.id.ll_sorry, "field 'llSorry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckOrderFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.mToolbar = null;
        target2.rgFirst = null;
        target2.rbFirstOne = null;
        target2.rbFirstTwo = null;
        target2.rbFirstThree = null;
        target2.rgSecond = null;
        target2.rbSecondOne = null;
        target2.rbSecondTwo = null;
        target2.rbSecondThree = null;
        target2.tvSubmit = null;
        target2.llContent = null;
        target2.mLoadView = null;
        target2.llSorry = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
    }
}
