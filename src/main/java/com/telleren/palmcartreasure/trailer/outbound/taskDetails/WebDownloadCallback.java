/*
 * Receives download outcomes as a TaskDetailFragment.DownloadListener and, while the fragment is
 * active, reports success with the file, or failure with a null file, to showDownloadResult.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import java.io.File;

class WebDownloadCallback implements TaskDetailFragment.DownloadListener {
    final TrailerWebFragment fragment;

    WebDownloadCallback(TrailerWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadProgress(final int progress) {
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The isActive check keeps a download that ends after the fragment is gone from updating
        // its UI.
        if (fragment.isActive()) {
            fragment.showDownloadResult(true, file, "下载成功！");
        }
    }

    @Override
    public void onDownloadError(String msg) {
        if (fragment.isActive()) {
            fragment.showDownloadResult(false, null, "下载失败！");
        }
    }
}
