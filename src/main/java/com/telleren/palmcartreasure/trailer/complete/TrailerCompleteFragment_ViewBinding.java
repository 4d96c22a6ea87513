/*
 * Ties a TrailerCompleteFragment to its inflated layout. One instance is made per view hierarchy
 * and released through a single unbind(); a second unbind() throws instead of running again. The
 * lookups use Butter Knife's required-view helpers, which throw when an id is missing or the view
 * has another type, so the layout must contain every bound id with the expected class.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fills TrailerCompleteFragment's view fields from source by id and wires tv_confirm clicks to
 * target.onClick. unbind() reverses all of it.
 */
public class TrailerCompleteFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(), which uses null here to detect a repeated call.
     */
    private TrailerCompleteFragment target;

    private View confirmView;

    public TrailerCompleteFragment_ViewBinding(final TrailerCompleteFragment target, View source) {
        this.target = target;

        // Each description string names the field, and for tv_confirm also the method, and appears
        // in the exception message when a lookup fails, so it should match the field names.
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.rgFirst = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_first, "field 'rgFirst'", RadioGroup.class);
        target.rgSecond = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_second, "field 'rgSecond'", RadioGroup.class);
        target.rgThird = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_third, "field 'rgThird'", RadioGroup.class);
        target.cbFourthOne = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fourth_one, "field 'cbFourthOne'", CheckBox.class);
        target.cbFourthTwo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fourth_two, "field 'cbFourthTwo'", CheckBox.class);
        target.cbFourthThree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fourth_three, "field 'cbFourthThree'", CheckBox.class);
        target.cbFifthOne = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fifth_one, "field 'cbFifthOne'", CheckBox.class);
        target.cbFifthTwo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fifth_two, "field 'cbFifthTwo'", CheckBox.class);
        target.cbFifthThree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fifth_three, "field 'cbFifthThree'", CheckBox.class);
        target.cbFifthFour = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cb_fifth_four, "field 'cbFifthFour'", CheckBox.class);
        target.llSixth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_sixth, "field 'llSixth'", LinearLayout.class);
        target.rgSixth = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_sixth, "field 'rgSixth'", RadioGroup.class);
        target.rbSixthOne = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_sixth_one, "field 'rbSixthOne'", RadioButton.class);
        target.rbSixthTwo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_sixth_two, "field 'rbSixthTwo'", RadioButton.class);
        target.rbSixthThree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_sixth_three, "field 'rbSixthThree'", RadioButton.class);
        target.rgSeventh = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rg_seventh, "field 'rgSeventh'", RadioGroup.class);
        // tv_confirm is looked up once and kept in confirmView so that unbind() can detach its listener
        // later.
        View view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        // The lookup and the cast are split here because the untyped View is needed for the
        // listener as well as the typed field.
        target.tvConfirm = butterknife.internal.Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        // Replaces any click listener the fragment may have set on tv_confirm before binding.
        view.setOnClickListener(new FragmentClickListener(this, target));
        // Bound after tv_confirm, so a missing loading_view id throws only after the click
        // listener is already attached.
        target.mLoadView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the fragment's view fields are
        // cleared.
        TrailerCompleteFragment target = this.target;
        // A second unbind() fails here instead of reaching the already-nulled confirmView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment must not touch these views
        // after unbind().
        target.mToolbar = null;
        target.rgFirst = null;
        target.rgSecond = null;
        target.rgThird = null;
        target.cbFourthOne = null;
        target.cbFourthTwo = null;
        target.cbFourthThree = null;
        target.cbFifthOne = null;
        target.cbFifthTwo = null;
        target.cbFifthThree = null;
        target.cbFifthFour = null;
        target.llSixth = null;
        target.rgSixth = null;
        target.rbSixthOne = null;
        target.rbSixthTwo = null;
        target.rbSixthThree = null;
        target.rgSeventh = null;
        target.tvConfirm = null;
        target.mLoadView = null;

        // Clearing the listener removes tv_confirm's reference to the listener that was built with
        // this binding and the fragment.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
