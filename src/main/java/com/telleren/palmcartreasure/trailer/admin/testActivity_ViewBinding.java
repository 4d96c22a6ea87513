/*
 * Binds testActivity.mRV to the rv_test view and clears it on unbind; a second unbind throws
 * IllegalStateException because the first one nulls target.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telleren.palmcartreasure.R;

public class testActivity_ViewBinding implements Unbinder {
    private testActivity target;

    public testActivity_ViewBinding(testActivity target, View source) {
        this.target = target;
        // Fails at once, naming the field, if the layout has no rv_test view or that view is not a
        // RecyclerView.
        target.mRV = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'mRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        testActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRV = null;
    }
}
