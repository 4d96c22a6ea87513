/*
 * Treats a click on its view as a back press on the fragment's host activity, mActivity.
 */
package com.telleren.palmcartreasure.trailer.download;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DownloadFragment fragment;

    BackClickListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mActivity.onBackPressed();
    }
}
