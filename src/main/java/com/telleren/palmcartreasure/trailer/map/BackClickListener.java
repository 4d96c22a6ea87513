/*
 * Click handler that passes a tap straight to the activity held in the fragment's mActivity as a
 * back press.
 */
package com.telleren.palmcartreasure.trailer.map;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TrailerMapFragment fragment;

    BackClickListener(TrailerMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mActivity.onBackPressed();
    }
}
