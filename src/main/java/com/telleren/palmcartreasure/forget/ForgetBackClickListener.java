/*
 * Click listener that sends every click to the back-press handling of the ForgetPasswordFragment's
 * activity.
 */
package com.telleren.palmcartreasure.forget;

import android.view.View;

class ForgetBackClickListener implements View.OnClickListener {
    final ForgetPasswordFragment fragment;

    ForgetBackClickListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
