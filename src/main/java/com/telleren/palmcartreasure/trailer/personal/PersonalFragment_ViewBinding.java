/*
 * Fills PersonalFragment's toolbar, gender and mobile text views and loading indicator from views
 * found under a given root view, and clears those fields again when unbound.
 */
package com.telleren.palmcartreasure.trailer.personal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.telleren.palmcartreasure.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Fills the fragment's view fields from source on construction and nulls them again in unbind().
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. A layout without
        // these four views therefore fails when bound, not later when a field is used.
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvGender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvMobile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.mLoadView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.avi_loading, "field 'mLoadView'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        PersonalFragment t = this.target;
        // Calling unbind() a second time fails at once. Because target is cleared first, each
        // binding can be unbound only once.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mToolbar = null;
        t.tvGender = null;
        t.tvMobile = null;
        t.mLoadView = null;
    }
}
