/*
 * Click listener that opens the download screen by pushing DownloadActivity through the swipe-back
 * layout of the activity hosting the admin fragment.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.view.View;

import com.telleren.palmcartreasure.trailer.download.DownloadActivity;

class AdminFragmentDownloadClick implements View.OnClickListener {
    final AdminFragment fragment;
    AdminFragmentDownloadClick(AdminFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.swipeBackLayout.forward(DownloadActivity.class);
    }
}
