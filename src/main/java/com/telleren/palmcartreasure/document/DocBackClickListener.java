/*
 * Click listener that sends every click to the back-press handling of the DocFragment's activity.
 */
package com.telleren.palmcartreasure.document;

import android.view.View;

class DocBackClickListener implements View.OnClickListener {
    final DocFragment fragment;

    DocBackClickListener(DocFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.onBackPressed();
    }
}
