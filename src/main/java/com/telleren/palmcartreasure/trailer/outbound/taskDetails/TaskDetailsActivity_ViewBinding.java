/*
 * Binds TaskDetailsActivity's tab layout, pager and toolbar from a source view, and sets a
 * TaskDetailsClickListener on the back icon. Each ButterKnife lookup throws if its id is missing
 * or has the wrong type. unbind reverses every step once.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telleren.palmcartreasure.R;

public class TaskDetailsActivity_ViewBinding implements Unbinder {
    private TaskDetailsActivity target;
    /**
     * Kept only so unbind can remove the listener from the back icon.
     */
    private View clickView;

    public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target, View source) {
        this.target = target;
      target.mTab = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTab'", TabLayout.class);
      target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      // The quoted text names the bound method for the error message ButterKnife raises when
      // iv_back is missing.
      View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new TaskDetailsClickListener(this, target));
    }

    @Override
    public void unbind() {
        TaskDetailsActivity target = this.target;
        // A cleared target marks bindings already undone, so a second unbind throws instead of
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTab = null;
        target.mVp = null;
        target.toolbar = null;
        // Removing the listener drops the icon's reference to the listener, which was built with
        // this binding and the activity.
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}
