/*
 * Click listener that sends every click to the back-press handling of the EditFragment's activity.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
    final EditFragment fragment;

    EditBackClickListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
