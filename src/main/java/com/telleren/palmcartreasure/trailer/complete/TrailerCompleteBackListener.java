/*
 * Click handler that turns a tap into a back press on the activity held in the fragment's activity
 * field.
 */
package com.telleren.palmcartreasure.trailer.complete;

import android.view.View;

class TrailerCompleteBackListener implements View.OnClickListener {

    final TrailerCompleteFragment fragment;

    TrailerCompleteBackListener(TrailerCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.onBackPressed();
    }
}
