/*
 * Back handler for the check-order screen: a click calls onBackPressed on the activity held in the
 * fragment's mActivity.
 */
package com.telleren.palmcartreasure.trailer.checkorder;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CheckOrderFragment fragment;

    BackClickListener(CheckOrderFragment checkOrderFragment) {
        this.fragment = checkOrderFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.mActivity.onBackPressed();
    }
}
