/*
 * Receives download outcomes as a TaskDetailFragment.DownloadListener for a TrailerWebFragment and
 * logs each outcome through Logger. While the fragment is active, it reports success with the
 * file, or failure with a null file, to showDownloadResult; progress updates are ignored.
 */
package com.telleren.palmcartreasure.trailer.outbound.taskDetails;

import com.telleren.palmcartreasure.trailer.taskdetail.TaskDetailFragment;

import com.orhanobut.logger.Logger;

import java.io.File;

class LoggingDownloadCallback implements TaskDetailFragment.DownloadListener {
    final TrailerWebFragment fragment;

    LoggingDownloadCallback(TrailerWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadProgress(final int progress) {
    }

    @Override
    public void onDownloadSuccess(File file) {
        Logger.d((Object) "onDownloadSuccess");
        // The isActive check keeps a download that ends after the fragment is gone from reaching
        // its UI, while the log line above is still written.
        if (fragment.isActive()) {
            fragment.showDownloadResult(true, file, "下载成功！");
        }
    }

    @Override
    public void onDownloadError(String msg) {
        Logger.d((Object) "error:error");
        if (fragment.isActive()) {
            fragment.showDownloadResult(false, null, "下载失败！");
        }
    }
}
