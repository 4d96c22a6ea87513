/*
 * Click listener that sends every click to the back-press handling of the FCEditFragment's
 * activity.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;

class FCEditBackClickListener implements View.OnClickListener {
    final FCEditFragment fragment;

    FCEditBackClickListener(FCEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
